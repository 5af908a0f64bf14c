package com.renrolia.mobbscan.vo;

/**
 * This object provides information about a masculine name.
 */
public class ManName extends NameSurname {
	
}
