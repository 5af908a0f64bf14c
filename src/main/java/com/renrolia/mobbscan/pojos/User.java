package com.renrolia.mobbscan.pojos;

/**
 * A user of the scanning service, as UserDAO stores and finds it.
 */
public class User {
}
