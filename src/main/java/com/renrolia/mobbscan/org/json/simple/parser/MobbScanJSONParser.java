package com.renrolia.mobbscan.org.json.simple.parser;

import com.renrolia.mobbscan.org.json.simple.MobbScanJSONObject;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON text with json-simple's JSONParser. Every JSON object, nested ones too, comes back
 * as a MobbScanJSONObject; arrays as json-simple's JSONArray (a List).
 */
public class MobbScanJSONParser {

    private static final ContainerFactory CONTAINERS = new ContainerFactory() {
        @Override
        public Map createObjectContainer() {
            return new MobbScanJSONObject();
        }

        @Override
        public List creatArrayContainer() {
            return null;
        }
    };

    private final JSONParser parser = new JSONParser();

    public Object parse(String json) throws MobbScanParseException {
        try {
            return parser.parse(json, CONTAINERS);
        } catch (ParseException e) {
            throw new MobbScanParseException(e);
        }
    }

    public Object parse(Reader reader) throws IOException, MobbScanParseException {
        try {
            return parser.parse(reader, CONTAINERS);
        } catch (ParseException e) {
            throw new MobbScanParseException(e);
        }
    }
}
