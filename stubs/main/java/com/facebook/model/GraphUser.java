package com.facebook.model;

/** Stand-in for the Facebook SDK's Graph user. */
public interface GraphUser {
}
