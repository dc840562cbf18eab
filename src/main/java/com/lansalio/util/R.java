package com.lansalio.util;

public final class R {
}
