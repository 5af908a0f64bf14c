package com.renrolia.mobbscan.vo;

/**
 * This object provides information about a feminine name.
 */
public class WomanName extends NameSurname{
	
}
