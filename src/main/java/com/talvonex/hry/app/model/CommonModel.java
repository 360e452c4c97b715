/*
 * A model interface that declares no methods for implementers to provide.
 */
package com.talvonex.hry.app.model;

public interface CommonModel {
}
