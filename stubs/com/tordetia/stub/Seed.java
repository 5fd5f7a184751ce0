/* Stand-in for the app's backend server: loads seed.json, the data that only the server holds
 * (categories, countries and cities, languages, currency rates, banks, tags, cancel reasons, version). */
package com.tordetia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class Seed {

    /** seed.json beside this class, as a class-path resource or from the source folder. */
    static JSONObject load() throws IOException {
        InputStream in = Seed.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/com/tordetia/stub/seed.json"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return JSON.parseObject(new String(out.toByteArray(), "UTF-8"));
    }
}
