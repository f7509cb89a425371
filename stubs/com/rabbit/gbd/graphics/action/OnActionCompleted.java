// Stands in for the com.rabbit.gbd engine: told when a CCCanvas.startAction fade has run its time.
package com.rabbit.gbd.graphics.action;

public interface OnActionCompleted {
	void fadeInCompleted();

	void fadeOutCompleted();
}
