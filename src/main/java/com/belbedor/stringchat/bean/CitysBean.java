/*
 * Parsed form of the city assets: a list of provinces, each holding its own list of cities. Both
 * levels implement OptionDataSet, so the picker shows address and also uses it as the value. It
 * reaches a province's cities through getSubs.
 */
package com.belbedor.stringchat.bean;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

/**
 * Provinces and their cities, read from the assets cityAddress.json / cityAddressko.json.
 */
public class CitysBean {

    public List<CityBeanXX> city;

    public List<CityBeanXX> getCity() {
        return city;
    }

    public static class CityBeanXX implements OptionDataSet {
        public String address;
        public List<CityBeanX> city;

        public String getAddress() {
            return address;
        }

        public List<CityBeanX> getCity() {
            return city;
        }

        @Override
        public CharSequence getCharSequence() {
            return address;
        }

        @Override
        public String getValue() {
            return address;
        }

        /**
         * A province's cities become the picker's second column.
         */
        @Override
        public List<CityBeanX> getSubs() {
            return city;
        }

        public static class CityBeanX implements OptionDataSet {
            public String address;

            public String getAddress() {
                return address;
            }

            @Override
            public CharSequence getCharSequence() {
                return address;
            }

            @Override
            public String getValue() {
                return address;
            }

            /**
             * null, so a city has no further level below it.
             */
            @Override
            public List<? extends OptionDataSet> getSubs() {
                return null;
            }
        }
    }
}
