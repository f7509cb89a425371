package com.game.JewelsStar3.Data;

/**
 * Sprite ids of the digits and signs that numbers and prompts are drawn with. CCPUB.ShowNum and
 * ShowNumFun index a table by digit, so entries 0 to 9 are the digits 0 to 9; the signs after them
 * are read by index where the callers draw them.
 *
 * The art atlas is missing, so every id is a placeholder: each table is its own run of
 * consecutive ids from 1100 up, above every id the game writes directly (1008 is the highest).
 */
public class CCNumActTBL {
	/** Best score on the pass window. */
	public static final int[] BestNumTBL = { 1100, 1101, 1102, 1103, 1104, 1105, 1106, 1107, 1108, 1109 };

	/**
	 * Floating score of a cleared jewel, one row of digits per jewel type A to G. CCActEff picks
	 * the row as (type - 1) % ClrScoreTBL.length.
	 */
	public static final int[][] ClrScoreTBL = {
		{ 1110, 1111, 1112, 1113, 1114, 1115, 1116, 1117, 1118, 1119 },
		{ 1120, 1121, 1122, 1123, 1124, 1125, 1126, 1127, 1128, 1129 },
		{ 1130, 1131, 1132, 1133, 1134, 1135, 1136, 1137, 1138, 1139 },
		{ 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149 },
		{ 1150, 1151, 1152, 1153, 1154, 1155, 1156, 1157, 1158, 1159 },
		{ 1160, 1161, 1162, 1163, 1164, 1165, 1166, 1167, 1168, 1169 },
		{ 1170, 1171, 1172, 1173, 1174, 1175, 1176, 1177, 1178, 1179 },
	};

	/** Combo count and bonus. */
	public static final int[] ComboNumATBL = { 1180, 1181, 1182, 1183, 1184, 1185, 1186, 1187, 1188, 1189 };

	/** Moves or seconds on the task window. */
	public static final int[] ConditionNumTBL = { 1190, 1191, 1192, 1193, 1194, 1195, 1196, 1197, 1198, 1199 };

	/** Fail window: 10 is the dash between world and stage. */
	public static final int[] FailNumTBL = { 1200, 1201, 1202, 1203, 1204, 1205, 1206, 1207, 1208, 1209, 1210 };

	/**
	 * Info bar: 10 is the slash of "done/total", 11 the dash between world and stage, 12 the times
	 * sign.
	 */
	public static final int[] InfoATBL = { 1211, 1212, 1213, 1214, 1215, 1216, 1217, 1218, 1219, 1220, 1221, 1222, 1223 };

	/** Clock: 10 is the colon between minutes and seconds. */
	public static final int[] InfoBTBL = { 1224, 1225, 1226, 1227, 1228, 1229, 1230, 1231, 1232, 1233, 1234 };

	/** Moves left. */
	public static final int[] InfoCTBL = { 1235, 1236, 1237, 1238, 1239, 1240, 1241, 1242, 1243, 1244 };

	/** Stage number on the level banner. */
	public static final int[] LevelPrompt = { 1245, 1246, 1247, 1248, 1249, 1250, 1251, 1252, 1253, 1254 };

	/** Time bonus and level score on the pass window. */
	public static final int[] LevelScoreTBL = { 1255, 1256, 1257, 1258, 1259, 1260, 1261, 1262, 1263, 1264 };

	/** Pass window: 10 is the dash between world and stage. */
	public static final int[] PassNumTBL = { 1265, 1266, 1267, 1268, 1269, 1270, 1271, 1272, 1273, 1274, 1275 };

	/** Score on the pass window. */
	public static final int[] ScoreNumTBL = { 1276, 1277, 1278, 1279, 1280, 1281, 1282, 1283, 1284, 1285 };

	/** Test digits: 0 to 15 are the hex digits 0 to F, 16 is the minus sign. */
	public static final int[] TESTNUMTBL = {
		1286, 1287, 1288, 1289, 1290, 1291, 1292, 1293, 1294, 1295,
		1296, 1297, 1298, 1299, 1300, 1301, 1302,
	};

	/** Task counts: 10 is the times sign before a target, 11 the slash of "done/target". */
	public static final int[] TaskNumATBL = {
		1303, 1304, 1305, 1306, 1307, 1308, 1309, 1310, 1311, 1312, 1313, 1314,
	};

	/** Task counts of a task already met, laid out as TaskNumATBL. */
	public static final int[] TaskNumBTBL = {
		1315, 1316, 1317, 1318, 1319, 1320, 1321, 1322, 1323, 1324, 1325, 1326,
	};

	/** Target score on the task window. */
	public static final int[] TextNumTBL = { 1327, 1328, 1329, 1330, 1331, 1332, 1333, 1334, 1335, 1336 };

	/** Total score on the pass window. */
	public static final int[] YourScoreTBL = { 1337, 1338, 1339, 1340, 1341, 1342, 1343, 1344, 1345, 1346 };
}
