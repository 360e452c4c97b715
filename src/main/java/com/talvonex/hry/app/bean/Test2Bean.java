/*
 * Declares an empty class with no fields or methods, so it carries only its type.
 */
package com.talvonex.hry.app.bean;

public class Test2Bean {
}
