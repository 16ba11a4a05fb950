/*
 * Keeps only results, then address_components, then short_name of a reverse-geocoding reply; no
 * other key has a field here.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

/**
 * Reverse-geocoding answer in the geocoding service's JSON shape.
 */
public class googleMapAddress {

    public List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        public List<AddressComponentsBean> address_components;

        /**
         * The getter names are camelCase, while the fields keep the JSON key names.
         */
        public List<AddressComponentsBean> getAddressComponents() {
            return address_components;
        }
    }

    public static class AddressComponentsBean {
        public String short_name;

        public String getShortName() {
            return short_name;
        }
    }
}
