/*
 * Single-method contract for anything that supplies a UMShareConfig.
 */
package com.elbevik.app.component.share.config;

public interface IShareConfig {
    UMShareConfig getConfig();
}
