/*
 * Stand-in for China Mobile's one-click login SDK CustomInterface (the SDK is not served): the
 * listener type that RegistListener keeps by key; the app calls none of its members.
 */
package com.cmic.sso.sdk.utils.rglistener;

public interface CustomInterface {
}
