// Stand-in for the app's server (backend stand-in): one API's handler.
package backend;

/** Handles one API call; returns JSONObject/JSONArray/Map/List (null = {}), or byte[] sent as a PNG image. */
public interface Handler {
    Object handle(Call c);
}
