package com.renrolia.mobbscan.com.aeat.valida;

/**
 * Checks a Spanish tax number (NIF): a DNI of eight digits and a control letter, or an NIE of X,
 * Y or Z, seven digits and a control letter. The letter is the number modulo 23 in the letter
 * table; for an NIE the leading X, Y or Z counts as 0, 1 or 2.
 */
public class Validador {

	private static final String LETRAS = "TRWAGMYFPDXBNJZSQVHLCKE";

	private static final int NIF_NO_VALIDO = 0;

	private static final int DNI_OK = 1;

	private static final int NIE_OK = 2;

	/**
	 * @param nif the number with its control letter; a hyphen before the letter is allowed
	 * @return {@link #DNI_OK} or {@link #NIE_OK} when the control letter matches, otherwise
	 *         {@link #NIF_NO_VALIDO}
	 */
	public int checkNif(String nif) {
		if (nif == null) {
			return NIF_NO_VALIDO;
		}
		// Surrounding spaces and every hyphen are dropped and letters are upper-cased, so
		// "12345678-z" is read as "12345678Z".
		String valor = nif.trim().toUpperCase().replace("-", "");
		if (valor.matches("[0-9]{8}[A-Z]")) {
			return letraCorrecta(valor.substring(0, 8), valor.charAt(8)) ? DNI_OK : NIF_NO_VALIDO;
		}
		if (valor.matches("[XYZ][0-9]{7}[A-Z]")) {
			// The prefix is replaced by its index in "XYZ", so Y1234567 becomes the number
			// 11234567.
			String numero = "XYZ".indexOf(valor.charAt(0)) + valor.substring(1, 8);
			return letraCorrecta(numero, valor.charAt(8)) ? NIE_OK : NIF_NO_VALIDO;
		}
		return NIF_NO_VALIDO;
	}

	private boolean letraCorrecta(String numero, char letra) {
		// The number has at most eight digits, so it fits an int, and the remainder 0 to 22
		// indexes the 23 letters.
		return LETRAS.charAt(Integer.parseInt(numero) % 23) == letra;
	}
}
