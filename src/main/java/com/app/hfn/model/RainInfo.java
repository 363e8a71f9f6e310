/*
 * Empty Gson target for the rain block, so all its keys are dropped.
 */
package com.app.hfn.model;

public class RainInfo {
}
