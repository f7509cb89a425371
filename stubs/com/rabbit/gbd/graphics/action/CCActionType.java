// Stands in for the com.rabbit.gbd engine: the screen actions CCCanvas.startAction runs.
package com.rabbit.gbd.graphics.action;

public enum CCActionType {
	FadeInFromBlack,
	FadeOutToBlack
}
