package com.lansalio.alarm.natural;

/**
 * Wrapper for all references to resources.
 *
 **/
public final class R {
}
