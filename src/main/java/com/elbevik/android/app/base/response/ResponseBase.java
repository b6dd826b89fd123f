/*
 * Abstract supertype with no fields or methods.
 */
package com.elbevik.android.app.base.response;

public abstract class ResponseBase {
}
