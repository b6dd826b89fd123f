package com.elbevik.app.library.support.listener;

/**
 * Both flags default to true. onSure(String) is optional and does nothing unless overridden.
 */
public abstract class OnDialogListener {

	/**
	 * 可以再次点击
	 * @return
	 */
	public boolean dimissable() {
		return true;
	}

	/**
	 * 是否可以消失
	 * @return
	 */
	public boolean cancelable(){
		return true;
	}

	/**
	 * 点击取消
	 */
	public abstract void onCancel();

	/**
	 * 点击确定(无参)
	 */
	public abstract void onSure();

	/**
	 * 点击确定(有参)
	 */
	@SuppressWarnings("unused")
	public void onSure(String text) {

	}

}
