/*
 * Extracts the first surname, second surname and given names from the OCR lines of a license that
 * contain no digits. Each word is looked up in surname and name dictionaries through the injected
 * corrector. Words are filled in a fixed order: first surname, then second surname, then names.
 * When matching does not produce both surnames and at least one name, a position-based split of
 * the raw words is used instead. Any exception, including a missing corrector, is caught and
 * logged in parse, and nothing further is set.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Specific parser for El Salvador driving license
 */
public class SLVDrivingLicenseNameSurnameParser extends Parser{
	
	final static Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseNameSurnameParser.class);
	/**
	 * Supplies the dictionary lookups; there is no default, so it must be injected through the
	 * setter before parse runs on any line.
	 */
	private NameSurnameCorrector nameSurnameCorrector;

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * This method will return the lines will be used for parsing the
	 * names and surnames: every non-empty raw line that contains no digits.
	 * @param documentRawData
	 * @return
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		Pattern numberPattern = Pattern.compile("[0-9]+");
		List<String> candidates = new ArrayList<String>();
		List<String> rawLines = getRawLines(documentRawData);
		for (String rawLine : rawLines) {
			Matcher checkNumbers = numberPattern.matcher(rawLine);
			// Any digit at all disqualifies the whole line, so a line mixing a name with a number
			// contributes no words.
			if (!rawLine.isEmpty() && !checkNumbers.find()) {
				candidates.add(rawLine);
			}
		}
		return candidates;
	}

	/**
	 * This method will parse the names and surnames and set the value and validation in the
	 * object Document
	 * @param lines
	 * @param document
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (document instanceof IDDocumentHelper) {
			IDDocumentHelper documentHelper = (IDDocumentHelper) document;
			try {
				List<String> nameSplit = new ArrayList<String>();
				StringBuilder name = new StringBuilder();
				StringBuilder surname = new StringBuilder();
				// These two flags form a three-stage state machine: words feed the first surname
				// until it is committed, then the second surname, and every later word is treated
				// as a name.
				boolean primerApellidoEncontrado = false;
				boolean segundoApellidoEncontrado = false;

				for (String line : lines) {
					String[] splitLines = line.split(" ");
					// Keeps the raw, uncorrected words in reading order for the positional
					// fallback in forceSetName.
					nameSplit.addAll(Arrays.asList(splitLines));
					checkComposedSurname(splitLines);
					for (String splitLine : splitLines) {
						splitLine = StringCorrections.replaceNumberByLetter(splitLine);
						splitLine = StringCorrections.removeAccents(splitLine, "SLV");
						splitLine = StringCorrections.removeShortWords(splitLine, true);
						int length = splitLine.length();
						// The tolerance is 30% of the corrected word length, floored. A 7-letter
						// word allows distance 2, while words of 3 letters or fewer allow 0.
						int distance = (int) Math.floor(length * 0.3);
						if (!primerApellidoEncontrado) {
							// Particles are buffered without a lookup, so a composed surname such
							// as "DE LA" plus a matched word is committed as one value.
							if(isParticleName(splitLine)) {
								surname.append(splitLine);
								surname.append(" ");
							} else {
								LevenshteinResult apellidoSLVResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(splitLine, distance, "SLV","SLV");
								// A result distance of 100 or more is treated as no match; only
								// then is the ESP dictionary tried.
								if (apellidoSLVResult.getDistance() < 100) {
									surname.append(apellidoSLVResult.getResult());
									surname.append(" ");
									// The buffer length includes the trailing space. A lone match
									// "LUZ " is exactly 4, so it stays buffered and the next
									// matched word is appended. "DE PAZ " (7) commits "DE PAZ".
									if (surname.length() > 4) {
										documentHelper.getDistances().setFirstSurnameDistance(apellidoSLVResult.getDistance());
										documentHelper.setFirstSurname(surname.substring(0, surname.length() - 1));
										surname = new StringBuilder();
										primerApellidoEncontrado = true;
									}
								} else {
									LevenshteinResult apellidoSPResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(splitLine, distance, "ESP","SLV");

									if (apellidoSPResult.getDistance() < 100) {
										surname.append(apellidoSPResult.getResult());
										surname.append(" ");
										if (surname.length() > 4) {
											documentHelper.getDistances().setFirstSurnameDistance(apellidoSPResult.getDistance());
											documentHelper.setFirstSurname(surname.substring(0, surname.length() - 1));
											surname = new StringBuilder();
											primerApellidoEncontrado = true;
										}
									}
								}
							}
						} else if (!segundoApellidoEncontrado) {
							if(isParticleName(splitLine)) {
								surname.append(splitLine);
								surname.append(" ");
							} else {
								LevenshteinResult apellidoSLVResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(splitLine, distance, "SLV","SLV");
								if (apellidoSLVResult.getDistance() < 100) {
									surname.append(apellidoSLVResult.getResult());
									surname.append(" ");
									if (surname.length() > 4) {
										documentHelper.getDistances().setSecondSurnameDistance(apellidoSLVResult.getDistance());
										documentHelper.setSecondSurname(surname.substring(0, surname.length() - 1));
										surname = new StringBuilder();
										segundoApellidoEncontrado = true;
									}
								} else {
									LevenshteinResult apellidoSPResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(splitLine, distance, "ESP","SLV");

									if (apellidoSPResult.getDistance() < 100) {
										surname.append(apellidoSPResult.getResult());
										surname.append(" ");
										if (surname.length() > 4) {
											documentHelper.getDistances().setSecondSurnameDistance(apellidoSPResult.getDistance());
											documentHelper.setSecondSurname(surname.substring(0, surname.length() - 1));
											surname = new StringBuilder();
											segundoApellidoEncontrado = true;
										}
									}
								}
							}
						} else {
							String nombre = null;
							LevenshteinResult nombreResult = null;
							nombreResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(splitLine, distance, "F","SLV","SLV");
							// The name lookups run in the order F/SLV, M/SLV, F/ESP, M/ESP, each
							// only while no name is chosen or the best match is not exact. A later
							// lookup wins only if it is strictly closer, or equally close when
							// nothing was chosen yet. The narrowed distance is passed on as the
							// next tolerance. Example: for a 6-letter word the tolerance is 1,
							// F/SLV returns distance 1, and M/SLV replaces it only with distance
							// 0.
							if (nombreResult.getDistance() <= distance) {
								nombre = nombreResult.getResult();
								distance = nombreResult.getDistance();
							}
							if(nombre == null || distance!=0) {
								nombreResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(splitLine, distance, "M","SLV","SLV");
								if (nombreResult.getDistance() < distance || (nombre == null && nombreResult.getDistance() == distance)) {
									nombre = nombreResult.getResult();
									distance = nombreResult.getDistance();
								}
							}
							if(nombre == null || distance!=0) {
								nombreResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(splitLine, distance, "F","ESP","SLV");
								if (nombreResult.getDistance() < distance || (nombre == null && nombreResult.getDistance() == distance)) {
									nombre = nombreResult.getResult();
									distance = nombreResult.getDistance();
								}
							}
							if(nombre == null || distance!=0) {
								nombreResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(splitLine, distance, "M","ESP","SLV");
								if (nombreResult.getDistance() < distance || (nombre == null && nombreResult.getDistance() == distance)) {
									nombre = nombreResult.getResult();
									distance = nombreResult.getDistance();
								}
							}
							// Particles override any dictionary result so that they stay literal
							// inside composed names.
							if (isParticleName(splitLine)) {
								nombre=splitLine;
							}
							if (nombre != null) {
								name.append(nombre);
								name.append(" ");
							}
						}
					}
				}
				// With fewer than 3 raw words, forceSetName does nothing, so any surname already
				// committed by matching stays on the document.
				if (name.length() > 0 && primerApellidoEncontrado && segundoApellidoEncontrado) {
					documentHelper.setName(name.substring(0, name.length() - 1));
					documentHelper.setSurname(documentHelper.getFirstSurname()+" "+documentHelper.getSecondSurname());
				} else {
					forceSetName(nameSplit, documentHelper);
				}
			} catch (Exception e) {
				LOG.error("Error parsing SLVDrivingLicenseNameSurnameSection", e);
			}
		}
	}
	/**
	 * Joins each run of words shorter than 4 characters onto the next longer word.
	 * ["DE","LA","CRUZ","ROSA"] gives ["DE LA CRUZ","ROSA"], and short words at the end with no
	 * longer word after them are dropped.
	 */
	private List<String> checkComposedSurname(String[] nameSplit) {

		List<String> surnamesAndSecondSurnames = new ArrayList<String>();
		StringBuilder surname = new StringBuilder();
		for (String newSurname : nameSplit) {

			if (newSurname.length() < 4) {
				surname.append(newSurname).append(" ");

			} else {
				if (surname.length() > 0) {
					surname.append(newSurname);
					surnamesAndSecondSurnames.add(surname.toString());
					surname = new StringBuilder();
				} else
					surnamesAndSecondSurnames.add(newSurname);
			}


		}
		return surnamesAndSecondSurnames;
	}

	/**
	 * Assigns raw words by position, appending to the first surname while its length, trailing
	 * spaces included, is under 5, then to the second surname the same way, and the rest to the
	 * name. ["PAZ","DE","LEON","ANA","MARIA"] gives first "PAZ DE" (after "PAZ " the length is 4,
	 * so "DE" is added), second "LEON" and name "ANA MARIA".
	 */
	private void forceSetName(List<String> nameSplit, IDDocumentHelper document) {
		if (nameSplit.size() >= 3) {
			StringBuilder firstSurname = new StringBuilder();
			StringBuilder secondSurname = new StringBuilder();
			StringBuilder name = new StringBuilder();
			for (String string : nameSplit) {
				if (firstSurname.length() < 5) {
					firstSurname.append(string).append(" ");
				} else if (secondSurname.length() < 5) {
					secondSurname.append(string).append(" ");
				} else {
					name.append(string).append(" ");
				}
			}
			document.setFirstSurname(firstSurname.substring(0, firstSurname.length() - 1));
			document.setSecondSurname(secondSurname.substring(0, secondSurname.length() - 1));
			document.setSurname(document.getFirstSurname()+" "+document.getSecondSurname());
			document.setName(name.substring(0, name.length() - 1));

		}
	}
	
	/**
	 * An exact, case-sensitive comparison, so only these five uppercase forms count as particles.
	 */
	private boolean isParticleName (String palabra) {
		// Particles that can appear inside composed names and surnames
		if(palabra.equals("DE")||palabra.equals("DEL")||palabra.equals("LA")||palabra.equals("LAS")||palabra.equals("LOS")) 
				return true;
		return false;
		
	}
}
