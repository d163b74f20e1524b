/*
 * Builds a named city holding an ordered list of Zoon entries, each with a name, a code and a zip
 * number. Callers create a City, then add entries one at a time.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String name;
    private List<City> citys;
    private List<Zoon> zoons;

    /**
     * Starts zoons as an empty list, so addZoon can append right after construction.
     */
    public City(String name) {
        this.name = name;
        this.zoons = new ArrayList<Zoon>();
    }

    public void addZoon(Zoon zoon) {
        this.zoons.add(zoon);
    }


    /**
     * Returns the live list, so changes a caller makes show up in this City.
     */
    public List<Zoon> getZoons() {
        return this.zoons;
    }

    public String getName() {
        return this.name;
    }

    public static class Zoon {
        private String name;
        private int code;
        private int zip;

        public Zoon(String name, int code, int zip) {
            this.name = name;
            this.code = code;
            this.zip = zip;
        }

        public int getZip() {
            return this.zip;
        }

        public String getName() {
            return this.name;
        }

        public int getCode() {
            return this.code;
        }
    }
}
