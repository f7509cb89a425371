// Stands in for the com.rabbit.gbd engine: its shared random source.
package com.rabbit.gbd.math;

import java.util.Random;

public class MathUtils {
	public static final Random random = new Random();
}
