/*
 * Declares an image engine type with no methods, so implementers have nothing to provide.
 */
package com.talvonex.hry.app.engine;

public interface ImageEngine {

}
