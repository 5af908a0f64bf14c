package com.renrolia.mobbscan.service.esp;

import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.xml.XMLCountryData;
import com.renrolia.mobbscan.xml.XML_ISO3166Data;

/**
 * Class to provide correction services and data for the processing of Spanish ID documents
 */
public class ESPCorrectionsService extends IDCardsCorrections {
    /**
     * Both services stay null until their setters are called; the getters return whatever was last
     * set.
     */
    private XMLCountryData countryService;
    private XML_ISO3166Data iso3166Service;

    /**
     * Retrieve the {@link XMLCountryData} country data service
     *
     * @return the {@link XMLCountryData} country data service
     */
    @Override
    public XMLCountryData getCountryService() {
        return countryService;
    }

    /**
     * Set the {@link XMLCountryData} country data service
     *
     * @param countryService the {@link XMLCountryData} country data service
     */
    public void setCountryService(XMLCountryData countryService) {
        this.countryService = countryService;
    }

    /**
     * Retrieve the {@link XML_ISO3166Data} country code service
     *
     * @return the {@link XML_ISO3166Data} XML document that contains a list of country codes and important details
     */
    @Override
    public XML_ISO3166Data getIso3166Service() {
        return iso3166Service;
    }

    /**
     * Set the {@link XML_ISO3166Data} XML document that contains a list of country codes and important details
     *
     * @param iso3166Service the {@link XML_ISO3166Data} XML document that contains a list of country codes and important details
     */
    public void setIso3166Service(XML_ISO3166Data iso3166Service) {
        this.iso3166Service = iso3166Service;
    }

    /**
     * Retrieve status for the loading of the correction data
     *
     * @return always {@code true}
     */
    @Override
    public boolean isDataLoaded() {
        // Reports loaded even when neither service has been set, so callers cannot rely on this to
        // detect missing data.
        return true;
    }


    final Logger LOG = LoggerFactory.getLogger(ESPCorrectionsService.class);


}
