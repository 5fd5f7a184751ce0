/*
 * Callback that receives a ProxyResult of any payload type and returns a boolean.
 */
package com.lab.network.model;

public interface IProxyCallback {

  public boolean onProxyResult(ProxyResult<?> pResult );
}
