/*
 * Supplies a fixed list of country and territory names written in Spanish, with accented letters
 * written as Unicode escapes, through one shared static array. getData returns that array after a
 * null check that calls loadData. loadData has an empty body, so the result is whatever the field
 * holds at that moment. The field is public, static and not final, so every instance and any
 * caller share the same array, and a change made through one reference shows up for all.
 */
package com.renrolia.mobbscan.xml;

public class XMLCountryData {

	/**
	 * Entries are ordered by raw char value rather than by Spanish collation. So "Bélgica" sits
	 * after "Bután" instead of beside "Belice", and "Costa Rica" comes before "Costa de Marfil"
	 * because upper-case R sorts before lower-case d. The list also has an entry for an unknown or
	 * invalid region, and it keeps both "Serbia" and "Serbia y Montenegro".
	 */
	public static String[] data = {
			"Afganist\u00e1n", "Albania", "Alemania", "Andorra", "Angola", "Anguila",
			"Antigua y Barbuda", "Antillas Neerlandesas", "Ant\u00e1rtida", "Arabia Saud\u00ed", "Argelia", "Argentina",
			"Armenia", "Aruba", "Australia", "Austria", "Azerbaiy\u00e1n", "Bahamas", "Bahr\u00e9in", "Bangladesh",
			"Barbados", "Belice", "Ben\u00edn", "Bermudas", "Bielorrusia", "Bolivia", "Bosnia-Herzegovina", "Botsuana",
			"Brasil", "Brun\u00e9i", "Bulgaria", "Burkina Faso", "Burundi", "But\u00e1n", "B\u00e9lgica", "Cabo Verde",
			"Camboya", "Camer\u00fan", "Canad\u00e1", "Chad", "Chile", "China", "Chipre", "Ciudad del Vaticano",
			"Colombia", "Comoras", "Congo", "Corea del Norte", "Corea del Sur", "Costa Rica", "Costa de Marfil",
			"Croacia", "Cuba", "Dinamarca", "Dominica", "Ecuador", "Egipto", "El Salvador",
			"Emiratos \u00c1rabes Unidos", "Eritrea", "Eslovaquia", "Eslovenia", "Espa\u00f1a", "Estados Unidos",
			"Estonia", "Etiop\u00eda", "Filipinas", "Finlandia", "Fiyi", "Francia", "Gab\u00f3n", "Gambia", "Georgia",
			"Ghana", "Gibraltar", "Granada", "Grecia", "Groenlandia", "Guadalupe", "Guam", "Guatemala",
			"Guayana Francesa", "Guernsey", "Guinea", "Guinea Ecuatorial", "Guinea-Bissau", "Guyana", "Hait\u00ed",
			"Honduras", "Hungr\u00eda", "India", "Indonesia", "Iraq", "Irlanda", "Ir\u00e1n", "Isla Bouvet",
			"Isla Christmas", "Isla Niue", "Isla Norfolk", "Isla de Man", "Islandia", "Islas Caim\u00e1n",
			"Islas Cocos", "Islas Cook", "Islas Feroe", "Islas Georgia del Sur y Sandwich del Sur",
			"Islas Heard y McDonald", "Islas Malvinas", "Islas Marianas del Norte", "Islas Marshall",
			"Islas Salom\u00f3n", "Islas Turcas y Caicos", "Islas V\u00edrgenes Brit\u00e1nicas",
			"Islas V\u00edrgenes de los Estados Unidos", "Islas menores alejadas de los Estados Unidos",
			"Islas \u00c5land", "Israel", "Italia", "Jamaica", "Jap\u00f3n", "Jersey", "Jordania", "Kazajist\u00e1n",
			"Kenia", "Kirguist\u00e1n", "Kiribati", "Kuwait", "Laos", "Lesoto", "Letonia", "Liberia", "Libia",
			"Liechtenstein", "Lituania", "Luxemburgo", "L\u00edbano", "Macedonia", "Madagascar", "Malasia", "Malaui",
			"Maldivas", "Mali", "Malta", "Marruecos", "Martinica", "Mauricio", "Mauritania", "Mayotte", "Micronesia",
			"Moldavia", "Mongolia", "Montenegro", "Montserrat", "Mozambique", "Myanmar", "M\u00e9xico", "M\u00f3naco",
			"Namibia", "Nauru", "Nepal", "Nicaragua", "Nigeria", "Noruega", "Nueva Caledonia", "Nueva Zelanda",
			"N\u00edger", "Om\u00e1n", "Pakist\u00e1n", "Palau", "Palestina", "Panam\u00e1", "Pap\u00faa Nueva Guinea",
			"Paraguay", "Pa\u00edses Bajos", "Per\u00fa", "Pitcairn", "Polinesia Francesa", "Polonia", "Portugal",
			"Puerto Rico", "Qatar",
			"Regi\u00f3n Administrativa Especial de Hong Kong de la Rep\u00fablica Popular China",
			"Regi\u00f3n Administrativa Especial de Macao de la Rep\u00fablica Popular China",
			"Regi\u00f3n desconocida o no v\u00e1lida", "Reino Unido", "Rep\u00fablica Centroafricana",
			"Rep\u00fablica Checa", "Rep\u00fablica Democr\u00e1tica del Congo", "Rep\u00fablica Dominicana",
			"Reuni\u00f3n", "Ruanda", "Ruman\u00eda", "Rusia", "Samoa", "Samoa Americana", "San Bartolom\u00e9",
			"San Crist\u00f3bal y Nieves", "San Marino", "San Mart\u00edn", "San Pedro y Miquel\u00f3n",
			"San Vicente y las Granadinas", "Santa Elena", "Santa Luc\u00eda", "Santo Tom\u00e9 y Pr\u00edncipe",
			"Senegal", "Serbia", "Serbia y Montenegro", "Seychelles", "Sierra Leona", "Singapur", "Siria", "Somalia",
			"Sri Lanka", "Suazilandia", "Sud\u00e1frica", "Sud\u00e1n", "Suecia", "Suiza", "Surinam",
			"Svalbard y Jan Mayen", "S\u00e1hara Occidental", "Tailandia", "Taiw\u00e1n", "Tanzania", "Tayikist\u00e1n",
			"Territorio Brit\u00e1nico del Oc\u00e9ano \u00cdndico", "Territorios Australes Franceses",
			"Timor Oriental", "Togo", "Tokelau", "Tonga", "Trinidad y Tobago", "Turkmenist\u00e1n", "Turqu\u00eda",
			"Tuvalu", "T\u00fanez", "Ucrania", "Uganda", "Uruguay", "Uzbekist\u00e1n", "Vanuatu", "Venezuela",
			"Vietnam", "Wallis y Futuna", "Yemen", "Yibuti", "Zambia", "Zimbabue"};

	public String[] getData() {
		// The array is assigned when the class loads, so this branch runs only if some code has
		// set data to null.
		if (data == null) {
			loadData();
		}
		// Returns the array itself, not a copy, so writes to its elements change the list for
		// every caller.
		return data;
	}


	/**
	 * Empty body: calling it changes nothing, so after the null check getData still returns null.
	 */
	public void loadData() {
	}

}
