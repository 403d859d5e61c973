package com.lj.jmad.util;

public class LocalException extends RuntimeException
{

}
