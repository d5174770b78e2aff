/*
 * A field server that holds exactly one WebCameraObject and registers or removes that object's
 * camera schedule with the controller's schedule manager. initialize must run before the getter
 * returns the object held in the list.
 */
package info.bix.tokai.bixpp.bixfrs.webcamera;

import info.bix.tokai.bixpp.bixfrs.AbstractFieldServer;

public class WebCamera extends AbstractFieldServer {
	private WebCameraObject webCameraObject = new WebCameraObject();

	public WebCamera() {
		super();
		setName("Web\u30ab\u30e1\u30e9");
		webCameraObject.setFieldServer(this);
	}

	public void initialize() {
		// Any other count, including zero or several objects, is replaced by one new object, so
		// the cast of element 0 below always has a target.
		if (getFieldServerObjectList().size()!=1) {
			clearFieldServerObject();
			addFieldServerObject(new WebCameraObject());
		}
		webCameraObject = (WebCameraObject)getFieldServerObjectList().get(0);
		super.initialize();
	}

	public void added() {
		// Passes the same schedule as both the old and the new argument, in the same call the
		// object's setter uses to swap schedules.
		getController().getScheduleManager().replaceSchedule(getWebCameraObject().getCameraSchedule(), getWebCameraObject().getCameraSchedule());
	}

	public void removed() {
		getController().getScheduleManager().removeSchedule(getWebCameraObject().getCameraSchedule());
	}

	public void update() {
	}

	public WebCameraObject getWebCameraObject() { return webCameraObject; }
}
