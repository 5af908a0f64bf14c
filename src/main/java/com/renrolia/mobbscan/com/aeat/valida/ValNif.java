/*
 * Checks the first argument with Validador.checkNif and exits with status 0 when the result is
 * positive, otherwise 1; a missing argument also exits with 1.
 */
package com.renrolia.mobbscan.com.aeat.valida;

public class ValNif {

	private static final int NIF_OK = 0;
	private static final int NIF_MAL = 1;

	public static void main(String[] args) {

		if (args.length < 1)
			System.exit(NIF_MAL);

		if (new Validador().checkNif(args[0]) > 0)
			System.exit(NIF_OK);
		else
			System.exit(NIF_MAL);
	}
}
