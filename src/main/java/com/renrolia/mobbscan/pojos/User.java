package com.renrolia.mobbscan.pojos;

/**
 * A user of the scan service, as UserDAO stores and finds it (by id or user name).
 */
public class User {
}
