package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;
import com.renrolia.mobbscan.vo.NameSurname;

import java.util.ArrayList;
import java.util.List;

/**
 * A names database for the tests, as NameSurnameDAOImpl reads one: the same men's names, women's
 * names and surnames for every country, each list ranked in the order given.
 */
public class NamesDictionary implements NameSurnameDAO {

    private final List<String> men;
    private final List<String> women;
    private final List<String> families;

    public NamesDictionary(List<String> men, List<String> women, List<String> families) {
        this.men = men;
        this.women = women;
        this.families = families;
    }

    /** The names service keeps the loaded lists in static maps that every test in this JVM shares. */
    public static void forgetLoadedNames() {
        new DynamicLoadingNameSurnameService() {{
            surnames.clear();
            menNames.clear();
            womenNames.clear();
        }};
    }

    public List<NameSurname> findMenNamesByCountryCode(String countryIsoCode) {
        return entries(countryIsoCode, men);
    }

    public List<NameSurname> findWomenNamesByCountryCode(String countryIsoCode) {
        return entries(countryIsoCode, women);
    }

    public List<NameSurname> findSurnamesByCountryCode(String countryIsoCode) {
        return entries(countryIsoCode, families);
    }

    private static List<NameSurname> entries(String countryCode, List<String> values) {
        List<NameSurname> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            NameSurname entry = new NameSurname();
            entry.setCountryCode(countryCode);
            entry.setNameRaw(values.get(i));
            entry.setNameValue(values.get(i));
            entry.setRanking(i + 1);
            entries.add(entry);
        }
        return entries;
    }
}
