package com.lanleno.utils;

public abstract class BaseUtils {
}
