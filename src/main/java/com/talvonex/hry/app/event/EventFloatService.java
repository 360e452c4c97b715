/*
 * An empty class with no fields and no methods.
 */
package com.talvonex.hry.app.event;

public class EventFloatService {

}
