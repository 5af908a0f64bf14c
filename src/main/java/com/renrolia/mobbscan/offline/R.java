package com.renrolia.mobbscan.offline;

public final class R {
	private R(){}
}
