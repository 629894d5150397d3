/*
 * Builds event strings of the form 30370:<event>[key:value,...] from a caller's map of fields.
 * Each of the four methods runs the same steps and differs only in the event tag. Each adds fixed
 * platform and browser entries to the map, then joins every entry as key:value with commas
 * between. Values have commas and colons replaced by underscores so they cannot break the pair
 * format.
 */
package ua.calmenia.utils;

import java.util.HashMap;
import java.util.Map;

public class OntheioGenereteString {

    /**
     * Mutates the passed map: platform and browser overwrite any caller value under those keys.
     * Pair order follows HashMap iteration, so it is not guaranteed. Example: {id:"a,b"} plus the
     * two fixed fields gives 30370:pageviews[id:a_b,platform:Android,browser:3.4.5], with the
     * three pairs in some order.
     */
    public static String generetePageviews(HashMap<String, String> genereteString){
        genereteString.put("platform", "Android");
        genereteString.put("browser", "3.4.5".replace(",", "_").replace(":", "_"));
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (Map.Entry<String, String> entry : genereteString.entrySet()) {
            // The separator starts empty and becomes a comma after the first pair, so commas
            // appear only between pairs; the output is never empty because two entries are always
            // added first.
            builder.append(separator);
            separator = ",";
            String key = entry.getKey();
            // A null value throws NullPointerException here; keys are appended without escaping.
            String  value = entry.getValue().replace(",", "_").replace(":", "_");
            builder.append(key);
            builder.append(":");
            builder.append(value);
        }
        return String.format("30370:pageviews[%s]", builder.toString());
    }

    /**
     * Same steps as generetePageviews, with the tag read_finished.
     */
    public static String genereterReadFinished(HashMap<String, String> genereteString){
        genereteString.put("platform", "Android");
        genereteString.put("browser", "3.4.5".replace(",", "_").replace(":", "_"));
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (Map.Entry<String, String> entry : genereteString.entrySet()) {
            builder.append(separator);
            separator = ",";
            String key = entry.getKey();
            String  value = entry.getValue().replace(",", "_").replace(":", "_");
            builder.append(key);
            builder.append(":");
            builder.append(value);
        }
        return String.format("30370:read_finished[%s]", builder.toString());
    }

    public static String genereteUniques (HashMap<String, String> genereteString){
        genereteString.put("platform", "Android");
        genereteString.put("browser", "3.4.5".replace(",", "_").replace(":", "_"));
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (Map.Entry<String, String> entry : genereteString.entrySet()) {
            builder.append(separator);
            separator = ",";
            String key = entry.getKey();
            String  value = entry.getValue().replace(",", "_").replace(":", "_");
            builder.append(key);
            builder.append(":");
            builder.append(value);
        }
        return String.format("30370:uniques[%s]", builder.toString());
    }

    public static String genereteTime (HashMap<String, String> genereteString){
        genereteString.put("platform", "Android");
        genereteString.put("browser", "3.4.5".replace(",", "_").replace(":", "_"));
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (Map.Entry<String, String> entry : genereteString.entrySet()) {
            builder.append(separator);
            separator = ",";
            String key = entry.getKey();
            String  value = entry.getValue().replace(",", "_").replace(":", "_");
            builder.append(key);
            builder.append(":");
            builder.append(value);
        }
        return String.format("30370:time[%s]", builder.toString());
    }

}
