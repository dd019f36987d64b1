/*
 * Part of the stand-in backend server (see StandInServer): the banner adverts the operator
 * places in the app, each in one place (advertThe: 1 the home page, 3 the materials page).
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adverts {
    /** Adverts in their order; each has the JSON keys of the app's SourBanner. */
    public final List<Map<String, Object>> adverts = new ArrayList<>();

    Adverts(StandInServer server) {
        server.route("advert/queryAdverByAdvertThe.do", this::listAdverts);
    }

    /** A shown advert of a place: its image and the page a tap opens. */
    public Map<String, Object> addAdvert(String the, String image, String url) {
        Map<String, Object> advert = new LinkedHashMap<>();
        advert.put("advertID", String.valueOf(adverts.size() + 1));
        advert.put("advertThe", the);
        advert.put("advertAdress", image);
        advert.put("advertURL", url);
        advert.put("advertCont", "");
        advert.put("isShow", "1");
        adverts.add(advert);
        return advert;
    }

    /** The shown adverts of the place asked for. */
    private Reply listAdverts(Request r) {
        String the = r.need("advertThe");
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> advert : adverts) {
            if (the.equals(advert.get("advertThe")) && "1".equals(advert.get("isShow"))) {
                reply.add(advert);
            }
        }
        return Reply.ok(reply);
    }
}
