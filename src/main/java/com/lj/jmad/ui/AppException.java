package com.lj.jmad.ui;

public class AppException extends RuntimeException {

}
