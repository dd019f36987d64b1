/*
 * Part of the stand-in backend server (see StandInServer): what the operator gives the users to
 * promote the app with: share posters, banner adverts, marketing materials and training videos.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Promotion {
    /** Each list holds records with the JSON keys of the app's ShareFrag, SourBanner, Matter, Vfvideo. */
    public final List<Map<String, Object>> posters = new ArrayList<>();
    public final List<Map<String, Object>> adverts = new ArrayList<>();
    public final List<Map<String, Object>> materials = new ArrayList<>();
    public final List<Map<String, Object>> videos = new ArrayList<>();

    Promotion(StandInServer server) {
        server.route("oneForward/queryOneForwardList.do", r -> Reply.ok(shown(posters, "isShow")));
        server.route("advert/queryAdverByAdvertThe.do", this::listAdverts);
        server.route("material/queryMaterialList", r -> Reply.ok(materials));
        server.route("vfCourse/queryVfCourseList.do", r -> Reply.ok(videos));
    }

    /** A poster: its small picture for the gallery and the full one that is shared. */
    public Map<String, Object> addPoster(String thumbnails, String formalPic) {
        Map<String, Object> poster = record(posters, "OFID");
        poster.put("OFCont", "");
        poster.put("thumbnails", thumbnails);
        poster.put("formalPic", formalPic);
        poster.put("OrderNo", String.valueOf(posters.size()));
        poster.put("isShow", "1");
        return poster;
    }

    /** An advert of a place in the app (advertThe: 1 home, 3 materials). */
    public Map<String, Object> addAdvert(String the, String image, String url) {
        Map<String, Object> advert = record(adverts, "advertID");
        advert.put("advertThe", the);
        advert.put("advertAdress", image);
        advert.put("advertURL", url);
        advert.put("advertCont", "");
        advert.put("isShow", "1");
        return advert;
    }

    /** A material whose password users of levelCode (named levelName) and above may see. */
    public Map<String, Object> addMaterial(String title, String content, String url, String password,
                                           String levelName, String levelCode, String pictures) {
        Map<String, Object> material = record(materials, "matID");
        material.put("matTitle", title);
        material.put("matCont", content);
        material.put("matURL", url);
        material.put("matPass", password);
        material.put("IsUserShow", levelName);
        material.put("IsUserShowCode", levelCode);
        material.put("picPath", pictures);
        return material;
    }

    public Map<String, Object> addVideo(String title, String url, String picture) {
        Map<String, Object> video = record(videos, "vfcid");
        video.put("vfccont", title);
        video.put("vfcURL", url);
        video.put("vfcpic", picture);
        return video;
    }

    private static Map<String, Object> record(List<Map<String, Object>> list, String idKey) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put(idKey, String.valueOf(list.size() + 1));
        list.add(record);
        return record;
    }

    private static List<Map<String, Object>> shown(List<Map<String, Object>> records, String flag) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if ("1".equals(record.get(flag))) {
                shown.add(record);
            }
        }
        return shown;
    }

    private Reply listAdverts(Request r) {
        String the = r.need("advertThe");
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> advert : shown(adverts, "isShow")) {
            if (the.equals(advert.get("advertThe"))) {
                reply.add(advert);
            }
        }
        return Reply.ok(reply);
    }
}
