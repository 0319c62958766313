package com.cyvorix.fups.core.util;

/**
 * Adds nothing to d3.a_2, so all behavior of this class comes from that superclass.
 */
public class GlideConfig extends d3.a_2 {

}
