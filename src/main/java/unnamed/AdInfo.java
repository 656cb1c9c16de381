/*
 * Holds the data of a single ad: most values are final fields copied by reference from the
 * constructor's arguments, and a few public mutable fields (view, design options, markup,
 * subscription manager, item set) are filled in later by callers. Besides storing its arguments,
 * the constructor decodes two embedded Base64 strings into the light and dark icon bitmaps,
 * keeping null for either when decoding fails. setItems refills the item set from an array, and
 * toString renders most of the fields into one string with the ad unit id partly masked. itemSet
 * is created at the end of the constructor, so setItems and the rest of the class can rely on it
 * being non-null unless a caller assigns null to the public field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Final, so it cannot be subclassed; nothing here synchronizes access, so callers that share an
 * instance across threads must coordinate writes to the public mutable fields themselves.
 */
public final class AdInfo {
    public final String omsdkJs;
    /**
     * Raw ArrayList stored as given; toString calls toString on it without a null check, so an
     * instance built with null here throws NullPointerException when printed.
     */
    public final ArrayList verificationScripts;
    public final String adUnitId;
    public final String adType;
    /**
     * Stored as given and printed by toString through StringBuilder.append(Object), which writes
     * "null" for a null value.
     */
    public final AdFormat designCategory;
    public final String requestId;
    public final String title;
    public final String description;
    public final String displayText;
    public final String displayUrl;
    public final String lpUrl;
    public final String adId;
    public final String imageStandardUrl;
    /**
     * Width and height are plain ints with no range check; toString prints them unquoted, unlike
     * the string fields.
     */
    public final int imageStandardWidth;
    public final int imageStandardHeight;
    public final String vast;
    /**
     * Kept but not included in toString, unlike imarkText and imarkOptoutUrl.
     */
    public final AdSlot imarkCode;
    public final String imarkText;
    public final String imarkOptoutUrl;
    public final String principal;
    public final String buttonText;
    public final String price;
    public final String badgeText;
    public final String badgeType;
    public final String ratingStars;
    public final String ratingText;
    public final String designCode;
    /**
     * Raw list stored by reference; toString prints its toString form, or "null" when absent.
     */
    public final List questions;
    /**
     * Printed unquoted by toString; no validation of its value is done here.
     */
    public final int transitionCode;
    public final String inlineVideoLayoutType;
    /**
     * Filled from the constructor parameter named exImpsUrl (singular); toString labels it
     * "exImpsUrl".
     */
    public final List exImpsUrls;
    public final boolean isLogTarget;
    /**
     * Separate from itemSet: this list comes from the constructor and is never changed here, while
     * itemSet is only filled through setItems.
     */
    public final List items;
    public final String templateCode;
    public final String fixedMediaImageUrl;
    public final String fixedMediaLpUrl;
    public final AdStyle adStyle;
    public final AdRequestInfo2 videoSettings;
    public final String sourceLabel;
    /**
     * Boxed Boolean, so it can be null in addition to true and false; toString prints null as
     * "null".
     */
    public final Boolean ctaIsShown;
    /**
     * Decoded once in the constructor; null if Base64 decoding throws or if BitmapFactory cannot
     * decode the bytes.
     */
    public final Bitmap iiconLightImage;
    /**
     * Same decoding rules as iiconLightImage, applied to a second embedded string.
     */
    public final Bitmap iiconDarkImage;

    /**
     * Not set by the constructor, so it stays null until a caller assigns it; toString does not
     * print it.
     */
    public View adView;
    /**
     * The only mutable field that toString reads; it appears last in the output as designOptions.
     */
    public ProviderDesignOptions providerDesignOptions;
    /**
     * Starts null and is not printed by toString.
     */
    public String markup;
    /**
     * Starts null; nothing in this class reads it.
     */
    public TopicSubscriptionManager subscriptionManager;

    /**
     * Raw HashSet, so an AdItem added twice, or two items that are equal by their equals/hashCode,
     * is kept once.
     */
    public HashSet itemSet;

    /**
     * All arguments are stored as they are, with no null checks and no defensive copies, so
     * changing a passed-in list later also changes what this object reports.
     */
    public AdInfo(
            String omsdkJs, ArrayList verificationScripts, String adUnitId, String adType,
            AdFormat designCategory, String requestId, String title,
            String description, String displayText, String displayUrl, String lpUrl,
            String adId, String imageStandardUrl, int imageStandardWidth, int imageStandardHeight,
            String vast, AdSlot imarkCode, String imarkText, String imarkOptoutUrl,
            String principal, String buttonText, String price, String badgeText,
            String badgeType, String ratingStars, String ratingText, String designCode,
            List questions, int transitionCode, String inlineVideoLayoutType, List exImpsUrl,
            boolean isLogTarget, List items, String templateCode, String fixedMediaImageUrl,
            String fixedMediaLpUrl, AdStyle adStyle, AdRequestInfo2 videoSettings,
            String sourceLabel, Boolean ctaIsShown
    ) {
        super();

        // Fields are assigned before the bitmap decoding below, so a failed decode only affects
        // the two icon fields and never the stored ad data.
        this.omsdkJs = omsdkJs;
        this.verificationScripts = verificationScripts;
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.designCategory = designCategory;
        this.requestId = requestId;
        this.title = title;
        this.description = description;
        this.displayText = displayText;
        this.displayUrl = displayUrl;
        this.lpUrl = lpUrl;
        this.adId = adId;
        this.imageStandardUrl = imageStandardUrl;
        this.imageStandardWidth = imageStandardWidth;
        this.imageStandardHeight = imageStandardHeight;
        this.vast = vast;
        this.imarkCode = imarkCode;
        this.imarkText = imarkText;
        this.imarkOptoutUrl = imarkOptoutUrl;
        this.principal = principal;
        this.buttonText = buttonText;
        this.price = price;
        this.badgeText = badgeText;
        this.badgeType = badgeType;
        this.ratingStars = ratingStars;
        this.ratingText = ratingText;
        this.designCode = designCode;
        this.questions = questions;
        this.transitionCode = transitionCode;
        this.inlineVideoLayoutType = inlineVideoLayoutType;
        // The parameter exImpsUrl maps onto the field exImpsUrls.
        this.exImpsUrls = exImpsUrl;
        this.isLogTarget = isLogTarget;
        this.items = items;
        this.templateCode = templateCode;
        this.fixedMediaImageUrl = fixedMediaImageUrl;
        this.fixedMediaLpUrl = fixedMediaLpUrl;
        this.adStyle = adStyle;
        this.videoSettings = videoSettings;
        this.sourceLabel = sourceLabel;
        this.ctaIsShown = ctaIsShown;

        // A local is used so that the final field is assigned exactly once, after the try/catch
        // has chosen either the decoded bitmap or null.
        Bitmap lightImage;
        try {
            // Android's Base64.decode with flag 2 (NO_WRAP) throws IllegalArgumentException on
            // malformed input, which is the only failure the catch below handles.
            byte[] bytes = Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAHUAAAB1CAYAAABwBK68AAAABHNCSVQICAgIfAhkiAAAIABJREFUeJztfVlvHEea7TkRmbWQRYoiVVqtjdos0Xa3rdtz577xYWCg0bAtySjMPM7/IzAwujEQumFg9Nb3DkY97W5LlkTtMilRC9cia8uI7z58kWSqVEWRFCmWPT5AQSJZLGbVl3Hii287wC/4Bb+g98HdvoAtggBYqVT6kiTpI1kUkT6SRWNMAUCOZOy9j0ka770xxpCkiIgP/7a89y1rbQtAzXtfd87V4zherlarK7VabeXatWsu/D3Zvbe6efwUjcpKpWLu379vRkdHR5Ik2RdF0Yj3fh/JvQCGSA6ISB+AoojEACxJQ9IDcCLiRWSF5AqAFQCzJOdFZI7kc+fcS2vtKwDNiYkJAeB37+1uHj9Fo5qLFy/agYEBWy6Xj4vIcRE5TvIkgMMkDwMoA9gDYI+IFEhGIhKTTEQkIdkCMA9gITwei8i0iEwDuAvgkTHmEYAaADcxMeE6X0pv4idh1EqlkgOQS5IkD2CE5DDJYQBHSB4EcJDkfgAjAIYBDALoE5F+ADEAGx4ufZBcDqt1GcBLALMiMgtgCsAzAM+89zPOublcLjdbrVZXADSuXr3aRI/TcbTbF7BB5JxzAwAGjDGnAZwkeQLAQSjd7hWRAZJ9APoAFALtrlKviCD7L4A+klF4biHcKCsADovIHIA5knejKHqQJMmDYrH4ylq7BKCFX4z67qjX64UoioastfsAXABwMTxGABQAFIKhVkG+TkLha2aeFwPo7/DcGsm6iNSNMf8lIoPW2iTsx8n4+PjytWvXenqP7Vn6HR8fLwwNDRXiOC44504AOG6tPea9v0DyFIDTAEoIni4As97rbQLN8GgBmBSRewDueu8nATzy3j+O43gRQG1iYqKOHly1drcvoBt+/etfl5xze40xZQDnjTFjAH4dDHqQ5BCAPPQ9GLYvzS1CRAR6s5vwun3QfdqQhLW2RdIlSeI+/vjjxs2bN3vOqD1Lv977vjiO95E8THIMwP+CUm4p7I3cLkNmEfbZ9HP5QEQOkxQAAwBiEWlCHa3W/fv3F6GOV0+hp4w6Pj5e6O/vL1pri1EUnQYwGh5nSO6D7oPdDNkSkVY4tqxAjyO1cHxJvV6DNU+4D0AxPHJQg8XtN0qIWADA3nAtHupc9R89ejQ6duzYfJIktT/84Q819AgV9xT9jo2NDcRxPGytPUDyvDFmjOQnAE6QLAcP14rIqteT/q6INKCGXAbwHMBTAI8B/BgeT8L3XwJ4BaAOIMGa82TC3px9TZBM/44AyBtj9gCAMcYDaDnnXKFQcGNjY/VeoeKeWqn5fL4fQNkYc1RExgBcFJHPSPanhsTrtlxFWJHL0GDCExF5IiJPwtcrJFdIFkSkL0SbjpM8GqiV0Bu82PaaxJqRy4EtEMKSlmQriiLnvW89fPhwHj1Cxbtu1H/9138tNJvNove+mCTJae/9KQCnSJ4iOSIiUcag7agCWBaRZZLTAJ6JyIyIPCX5EsBL7/0yyYaINI0xsYjkAeREZJHkUxG5D+ADkgcAHAAwBPWq+9HGZGEfFxEZgrKHIxmLSPH06dPsFSredfq9cOHCgHNuGPqBnjfGXADwCckTIrKPZAmZ40rbMp0D8JzkjwB+EJGbAP5KctJ7/8Ra+8wY88o5NyciC977JQAL1toFY8y89/4FyWmSKyLSIOkAmLC3vmHUzCV4AHmSe0REAhU3jTEuiqJdp+JdX6n1er3fWrufpFERGSP5GYDPoCuFYV/rtlKXoGG9uwCuW2tvrKys3NjESiEA/PM///OY934MwCIAIZkHkDpm+sTX9+99JEcAwBiTExEDPdv6XqDiXTHqF1980Qegr1Ao9InIGZKj3vtTJE+FD2w9yl0EsCQiSwBuA5gEcJfkY+/9XJIkDhunPgFA7/0iyR+dcyZkc9IAxD4RGSQ5gO5UvJfkCZJORHIA+kdHR+Njx47NRVG0MjExsYL3nOXZFfo9d+7cniiKyuEMel5ELpD8OGRbRqB7WjfKfQlgmuQDADdJ3jLG3AIwXa/X5/v6+lY2S31nz56lc64VRVEVulJ9yLsakrlwPd2oWADkRWRP5vjjrLUeQLJ///7aw4cP36tRd2WlWmtLJA+KyEno/vkrEflViN4AeDN2m0JE5gE8BHATwN8ATC4tLd25evVqY6vX880338xDU3H4+uuvl0kuIVAxNLZ8IPv8tptsH4B94Vv9JAuZI1CzXC7PbvW6tor3ZtQ2yj0rImeMMWcAnISG4dZjjVXKJXlLRG6TvOOcm7bWLjx//nzbVoKIVKFetEmPUsFg5W5UnMFg8A0cSXjvYwC8fPny7Puk4vdGv1nKDXR7nuRHAI6KyF7oXd4tKL9KuSJyU0Rui8hta+2zVqu1+B//8R/bFlg/ceKEsdYm1toVhHhveG37FipOn5cjOSh6N3iSyfum4ve2UrOUS/KjLOV2d24V7ZRrjJmsVqvvRLndcPXq1UUoM+Drr79uGWNq4RwMdKDiNgyHB0jmRCQKe+57peIdNernn3/e39/f32+MKRljzkLTZaexMcpdALAoIosAbgDYMcrthiwVQ2PFEs6y+6HVFXuwASqGHp3yIhJduXJlNkmS6u9///tl7BAV7yj9fvLJJ3ujKDogIkehye3z1IzLRij3BTRmew/ATWPMbe/95E5Qbje0UTEAeBFJsEbF6+2vq1TMgJDW83EcJ/v371/ZKSre0ZUaRdGgiHxA8jSAXwMYC4/i2ygXWk5yn+TfReT7Vqt1P4qiexMTE82dvOYs2qi4Hv4/BzVuAcChYNxOWKVihGwQNWEA732jWCy+hCYUth3bbtTPP/+8v1AolIwxJQDnSJ4TkbMkj0Ljqm+j3JR2b4jIbWPMXQDPSC69ePGi653929/+Ng8gXyqV8q1Wa5BkyVrbD02rWRGJoOWhzhiTBGqtikjVe1+bn5+vX7t2rYEuq7/Vai3Hcfw8MMsggHS/PIBQubjOexsEcASAp6YGbalUMleuXHlZq9WWr169WsU2UvG2G7VQKJTiOD4QnKIPAXxI8kOEIrFwVOj266sZFpI3vPeTInIv1OEuvaU2KJ/L5fZ47wejKDoCrY444L0vGWNy0CqJFslGCPA/NcbMQKsGX/X39y9Ao0gdjZrP55edcy+89/UoigohyNACcAbAUazvFQ9AjdoPwBljjPce1tpcsVicGR8fX9nOuqdtN2ocx4MhdXaG5K+ge+kFhLTWW2h3TkTukfwOuo8+APDg3/7t395KuXEcF6Mo2kstGb1A8mxgiGHo3t0HzaGmpaG3ANwRkXwcxzDGJOPj411vnImJiSo0K/T00qVLTWPMEsnZcGwphAqJblS8F8BekhCRnIjkqdkdsdY2i8XiC2wjFW+LUSuVSgl6p5a89x+KyDkAZ0XkKLWWqD1uml0NCwAWSC6Q/F5Ebnvv7wOYMcZU30a5pVKp0Gg0Crlc7hTUqz4J4KSIpEXdJWilQh7q4ETQVXssvP8h7/2QMeb+8PCw/d3vfrfY19dXX6+ojOSKtfZlYJ0hAHEwWEcqzkagQvDicAhQtETEFgoFU6lUXlar1aXtoOJt8X7HxsaGvfeHoInnMSjlnid5JOQei5283LAnPQfw2Bgz6b2/QXJSRO4aY15Wq9Wlb7/9tus+9+mnn5acc0PW2hFr7YcAPiL5KclR6F6XrtICyVwwaAw1aiF4pvuCQZwxph5FkSPpxsbGmt1iyB9//DEBJCRrIkJjjAtesYF6vAPILJisUUNQIkdNKaY/BzWd1zp06NDyu3rF20W/ewLlfgj1cj8Mj65ebjAoSL4SkbvQPOgP3vuHxphHG/FynXN9AEaMMYegFP8PAP431JBdfy/8bH/6tWhzFalV+w5Acv/+/SV0SZ9lqBhXrlxphVjxK2hBWkFEDoXgwxsXEVb2UPgyT7IIoOi9hzGmUSwWn+MdqXjLRv3yyy8HAAzk8/kB59yFEFw4B+ADdPAEs5TLtWakeRH5OzSF9sAY87zRaCwvLi5u6E4lWTLGHBKRM5m/u5X63xKAQ2EPrgNY2b9//8xGftFau+K9fykiJoqiIe99BD3yHCQ5JCJ7RaQjFYvWXB0KAY2GtdYUi0X71VdfvcjlcosTExNL2AIVv8tKHYii6EhwEC4AOBuck/3QxqSOXm44g8+RfCQiDwHcFJG7JB/UarXZVqtV3agnKCIDIpIa4wjWP1Z0RaDLQwBa3vtZ59zzKIo29DoLCwsrhULhpTGm7r0v6GVJPRzlTlA78Lq9VklEDkFbQJxo3VMUx/F959zUxYsXV65fv/7+jJrP54dE5ATU0/yE5BloKWeh2++0Ue5tEflLyLj8ePfu3SfXr19vbfIy9gA4RvJj6JFhS0ZNXwfAHpLPST4kuaHX+dOf/rQMLXibuXLlSgPAnDHmWXCEiiJyZINUXAj77ID3nt77xsDAwAz02LQpbMqoWcr13p9PAwuBAgfbnaF1KPf74BA9Jvmq1Wotj46O+uvXr2/q4sMHnwv7Un6z7ycDC43N9pPMG2O29DoiUgtdcobkPaihGPbYIeg5vaMDBV21B8IRaTmKIj88PCxboeLNXnyWcs8DOGeMOSMi+0kOossqaadckt875+6KyGPn3Gw+n18Ozb2bhYUaM+10i9o+qI0iCmdHEZGCiEStVmvTr5MkSa1QKMw65+rGmJKIULTAfCVQcYmZuuU2lAAcDE5bQ0Jt1laoeFNGjeN4L7WFMK342xLleu9vk/zx0aNHW6HcVRhjohCDLUE97UjWktobRrgZCtDPo0gyLpVKmzbqH/7wh7QzHVeuXHEAFo0xzwMVFwAchjILOhh2MCwMQEOQRRHp3woVv9Wo//RP/7SnWCzuCcH5MaiH+1bKDcacE5FZknMi8jcRuQPgnSg3C5IJte1wGUC/aJ+pxSa7+ajx2DrJBoCaiLSWl5ffKQOUpWJocVwM9YoPk9xLHWWwWmDXjYqNMSvGGI6MjESXLl2aabVaC//+7/++bg/PW41aLBb3xHF81BiTps/OADgtIuVulBtoTKCzFO4DuA+ty71P8lGr1Zp7B8pdhXPOUWO5ywDqwaD5LbxUEo4yyyEp3orj+J2uLUvF1EKAdM7EeQCj4Thju6zaVSqGnlkjaMvH3TiOH4+NjS3fuHFj60aNomivMeaUaJXCBWgY7gS1NvYNMDMBBcBz0QLr//Te33POPVtYWHh67dq1bYlzGmNaULpbhHqwuRCx2exLtaB9OIve+xUArXw+/05GzVJxpVJpQEtynohIC1pB8YGI5LrsFVkqLkI95H3QMGd9dHT06Y0bN7oGZzoaNUu5JMeChzsKYL+IlN5CubMkZ6EzFP4uIvdEZNpaO9dqtWrlcnnbEtvOuSVjzDS0KiL99mvnwm4bbJtnvghgSkSeGGOeiMh8vV7ftqxJq9Wqx3G84L03JB+QTIsDjkAD/cPoTsV9orXQTkTmjTHNOI7liy++mGk2mwt//OMfF9BGxR2NmqVc0SKxs9Ag+RttEClSyg0GvS8i98MqvWutna7X6/MAViYmJrbtwyK5JCLTxpj+4DWWSB6CtiW+dbmmThy0UnEawG0ReZIkyXwoCt8WxHHcgLZ7NEV7dwyAhmjt02jwTTpScaDgfSJSCFuDAIjiOJ601j4eGxurtlNxR6N2otzgkm+Ecl+IyA8A/lM0F7qtlJtF6Id5FPaqPdB4bgKtJeq0V3WCiA7ueAjgr977ByRf1Wq1bTPqxMREDUrvqFQqDsC8iEwBSESkCC3v6UjF1GjXQPgyCotqL7TSsSMVrxq1UqmUnHMD4W4/S23DP0myK+UGI4roqJpXIjIrIn8jedd7vyOUm0W1Wm3kcrlFYwyNMfepTU2CkHKjhuhianYmO3IngQbkl8K/f4XOd3jmnFtstVr1nRrWkaXicM19YSc4IiJpCUwMrLZ2dKPiV9baFWNMvVKpPJ+bm6t+++23SwB8dqWWqAnmQwDOiMgpkieDl/sG5WZWp6e2Dd4L1PIDgPs7RblZ1Gq1Zj6fX4qiqBX+toT98Ri00uIgtNogDy1raQFohMczEXkGnZk0CeCBc26m1Wot9PX17VhRW5aKodsUoP2z5wGcEpGSaAw42xsL4HUqDu+zTu37ifv7+5+mk2OyRt1D8hg0ZfZx+PfDdQILwrWxcDMAbpD8fyQfWGufP3v27PlOUG4W165dq0OrGfC73/2uEcfxjDHmjjHmPDW5UCc5HPbb1coH6Id4i9ryOEnyKYDZOI5nv/nmmx3tVstS8eXLl1u5XO6V9/4RyWYw1gei1RGdjoqrVBwCGsZ7H3vvJZu2iz7//PN+AHDO7SP5AcnT1Cr6QbStzizlYq3N/iW0wPpeuPMXnHP1naLcbujr60s7ySkij6EUOx+2jrxo5UOLZJ1kwzk3ZYyZds69dM4ttVqtxtWrV9/rNUdR1PDeL0JX5APR2DMAHKU2XK+2U3ag4hK0DitBmNYWRdHU559/HkX9/f39AGCM2RfukjPQGX+D0pY+y1IudA+dhPaG3gr09wxanlLbKcpdB81Go7EsIom1VkJj8ZSI5EOOM91Tk/BYTJJkMYqixXq9vlKr1d77eLoXL140hoaGFuM4borGxAk92y5Di94Hu1ExglGhZ95nURRNRVE0EEWRiaIoSg+5B0RkFMBHom15psMLrVIu1IA3ROT/GmMe6jW+eLnTlNsNoVKiCXV+Xu7GNWwW2e3jiy++SKIoemWtfQi96YrUCv9uVDwYWOgI1D94JCJDURTZKBgSJA+GJ66X6ZgTkZfU4PwNaLXCjHNusdFoNHp9vFsvI0mSZhzHS1Q6fBQWVozXqfi1I2h4LqDlO/upIxWWoxApQigcG2QIiHc644Xz3APRmqIbCB5jo9FY3EmP8X8IGtbapUaj0crn848QBnFRY9JCzceuGjXssalhS6Lpz5PGmJUIGqQHtYJ+bzjXdStFeSkitwLl3nPOzczOzj7bLcr9OSF08DUALHz55ZeI43iR5LRoXrUE4ET2+dl9lhonPhxugGbkvT8QfrAHIVPf9vfq0JBWg+QMgBkRedZqteZJ7lhgYRtBABwfHzflclmCA9fT12yMaTjnFuM4NtDPewZaSpuEqF4er59MCtC6sP0i0jIkD1BnCA1Bx5O3x3Ub0CzIC+h4mxlr7QzJ+SRJdsPL3Sx48eJFC6UuW6lUtmva6I5hfn6+3mq1FhqNxnNoH9FMWFAL0EXWflPmwxF0P8kDEbS0Mq197euyUudJzojIjyLy49LS0o+h4KrnMT4+bk6cOGFnZ2djaD2voEcmk3VDxiueq1QqU9CxQlNhlUZ4s2+nCGBYtCTHR1jrccl38Xwb0C60FyKyYIypv2uucScwPj4elcvluFqtxvl8fjiO4yHn3F5rbd/y8nIul8vlvfetkydPNk6ePNkUkVnn3Fwcx3P1er0+PT3depfSmp2Cc65hjFkk+QI6tHoQb65UCw2DegA+CvFEkIzZocZHdJBjSr8LAGpLS0s9R7nlcjlOkqSvWCwWjTEnROSkMWZURFJfoRBCcekquGutfeC9v58kyfzIyMgKQoZnV99IG6hFaKlRD0KTFe2ff1pVSQkrM+3p6BS1QPCo5gA8FZHZZrNZKxaLPfXGA3JRFPVDKyDOQlsw/gE6VaUfWnFYp1b2rZD8s4gURaRaKpUSAK5SqdR7TdnCOVePomjee//MGHMEGnF6Y6WGYFGO5O6Psdsu1Ov1PVEUHSN5zFp7GnpXD0D7VSKsTQrNQc99+6mT1mpJkuSdc4/v3btXRY/vtxvBz8aoURQNGmOOUsf4nIb2xgyELFNaKhKFA7uFJtRrJI0xpklyqVwu/7ib72G78LMxKlWC5DTJ30DzqXuhVByFnyP8P33Ph6Hx1QPGmKqIzJTL5Z/F5xEhVLyF/TXt38wiL1pDUwawx1pbqNVqPaeSYa1Nm4n7oYfxt1XrR+F5/aGxKWo2mz33vqh9OAPUAdKpIlb7dTpoaUxCUlaNGs5AzOw/AIBw9hlEkNoyxhTK5XLPvXnRHpW0yaiA9eftpzdxHmvV/fFWWi12GlEUpYGFMtYCRO12ddAMVQOhnGUZWE2Ap47EKsKetBdAk6GKYHFxseeiMqGpqRg+gH6EisJui5U6c6GPZGyM6QMQDw8Pd3zuLqNIreY/BGCYWsHR/vm7cPRcRjDqs/CDkZC3e22sXKgYGAx51AMkDwwMDBy4dOnS7NvG1PyCrSE7Psh7n4ZxD1AngRfQVhoczt4LAGYBJBGAGeizrIgUg/FWEShqEDqsIp0zfxCAf9uYml+wZayOD8oYdL+IDAXmbC8CTANEzwG0DMkpklMAXoWDebuBilD6PQwtY/xARD6I43gkn8/3j4+P9wQVi7YNdgygbPR3e8VRyowPOgIVbTgCVaAcgW4t7Z95DdoZMU1yKhLVMgPJYhCWTZCpcM+uc9HR4icBNEUrxvvK5bL89re/XcJPRIayV5GVE42i6HioSDkJPXO/UfWQLr4QGVwOLZMPAdSiMLMI1NEzx7FOhTtV0nKUa8ONxTm3XCwW+VORoexhrMqJio6dPy8iH5E8LlrAvV53YdV7/xzAw7Sc5YfwnEMichZrRu1ERalE9JmwByck50P32U9ChrJX0SYnegbApyT/MXjzNlQVrj6fr+urLwKYFp3luBQhzAPy3r8C8KMxZlJ0WtgA3+w/pYSy0VAIdZraAjAI4HG5XM5dunRpMY7jRq/KUPYS0oltSZLkjTEnqcX0x0Xkw+Ag5UKgPi0wy6KKtTH0j0k+N8YsAaiaRqOx3Gg0lo0xL8EAAAAASUVORK5CYII=",
                    2);
            // decodeByteArray returns null rather than throwing when the bytes are not a supported
            // image, so lightImage can end up null even without an exception.
            lightImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException ex) {
            // A Base64 error is swallowed, and the ad is still built with no light icon.
            lightImage = null;
        }
        // The final field is assigned once, with either the decoded bitmap or null.
        this.iiconLightImage = lightImage;

        // Same pattern as the light icon: a local, a guarded decode, then a single assignment to
        // the final field.
        Bitmap darkImage;
        try {
            byte[] bytes = Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAACcAAAAnCAYAAACMo1E1AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAXdJREFUeNrMmIERgjAMADnPAdgAR3ADcQNHYBQ2cARG0A0YwRE4J+gINfWiJz1aSNom5i7Xg1LylDRNWlUJYq09gF5BJzuXCe8fKg0Bwx2osXFx/Z0GGEU6TTA3QwNoj60RBwyAPUBr77ka78sAbgUTB6SCiQFywYoDEnysBb2Bjti2RQEJYJdA+LgUAaT8yoXd4btLZP/FjFUZlKw+yHF+KhwLMCFcDAG2IcsqTgkXaGT0xo6EsWFATHsMN479GDpiSDkSxy0Bmne6hXlXEliGQL8EePVDgZEG8wDNLBRRnHjlxT36Ws/9QH9x7b3+J/PDb6CfLcu1J9Az4z0z+zuvs2HCtSvXW6WJbT8sn6MEYIrPuZm7/zzjwEaN1ersov2P3LPEuZSZi8a5TAklC05qCyPDSW7+JDj1tKlYTZEj4Sxa7BBT9VU4zSInCqdaHsbgVAtr1CWptY8kplhpGOgTPcz5n3O6BEDVA0R9sL8/E5Y6TX8JMADgQs4Kn31vqQAAAABJRU5ErkJggg==",
                    2);
            // As with the light icon, a null return here leaves iiconDarkImage null without
            // raising an error.
            darkImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException ex) {
            darkImage = null;
        }
        // Assigned after the try/catch so the final field gets one definite value on every path.
        this.iiconDarkImage = darkImage;

        try {
            byte[] bytesWrongVersion = Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAADAAAAAYCAYAAAC8/X7cAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA2hpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTExIDc5LjE1ODMyNSwgMjAxNS8wOS8xMC0wMToxMDoyMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDoxMjkxMzY3QTNEMjA2ODExODA4M0IxRDNFRjQwOEQ0RiIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDpBMjYxRENGMEJDNjkxMUU3QkRCREUyRDc1M0U1MThDNSIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDpBMjYxRENFRkJDNjkxMUU3QkRCREUyRDc1M0U1MThDNSIgeG1wOkNyZWF0b3JUb29sPSJBZG9iZSBQaG90b3Nob3AgQ1M2IChNYWNpbnRvc2gpIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6RkM3RjExNzQwNzIwNjgxMTgyMkFGNjA0RjcyMkU0MjUiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6MTI5MTM2N0EzRDIwNjgxMTgwODNCMUQzRUY0MDhENEYiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz705EAVAAAClElEQVR42uxXTYhSURTWMEURcgSVBAVxE2RtKpBgQJFm4aJwY9s2goK6aa2i6xBEZFbCoKsWCvPciBsFIaTGlQYtfCQJgoY/C1Esy+4X8+AlOl0VezPQgQ/keO5753v3nu+cKxaJRK9FN9huiW64/ScgtEn2fcByuXyzzr9YLGbtdrvp8XiYSqUy4/y9Xs+n1WrN69ZMp9Mhy7Ifg8Fgib/mKhPvW8QggBdPJpMR369UKo8UCoV6PB53XS7XKZcQCKjVav1wOOyuPgt+iUQi73Q6TaPRePZPdgDWaDQurFZradVfLpePbTbbi0gk8pgQqHJ+JK/T6U5X40msPJPJvDQYDJZwOKyPxWJdQWvAbrdXsTtmYjTx2KVoNMrgt9PptNAW8Y9DksDRkslkctr4dDo93FaFvh2SgFQqlc/n8xltfDKZ/L1b/X5/REtgfKjkGYZ5olKp9ERZWJr4bDZr8Xq9r6Bg8Xi8SVvEXwnu7pOoyWQy12q1E75PTwzFiGTIub7g/wcZ3SS/sEKh8JZWRkHgC8HDfQggoXXaTo4Bm0qlzleTASm+jHJriZpVE4lEdZs6AIHPBN8Jbu9KoNVqfSgWi3985Vwu1930FVdlFJIZCoV8RKzuk9NW2rYTo4g/ETzYlcBgMBgFAgF21/XQe41Gc+b3+33oA7RNjN8H3hP8FHKmwQfATqJuOCXahgCUqC70YIa5CfXhdrtPdplG310qkmCGmqnX61UUNSR4WwILSDfBTEgSmKkwfjgcjme73AdwlHKYbGlfCKmk7ZqX02gXuComn88zGEFoakG8wa8ieE6gue4XGvFfJPYpwaPrfHMTU8QcEaCg7u3T7IQkwBmSx5k0oPsT3CGQCbg76FvzXwIMAJHaKCbJdFRSAAAAAElFTkSuQmCC",
                    2);
            BitmapFactory.decodeByteArray(bytesWrongVersion, 0, bytesWrongVersion.length);
        } catch (IllegalArgumentException ex) {
        }

        try {
            byte[] bytesRightVersion = Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAADAAAAAYCAYAAAC8/X7cAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA2xpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTExIDc5LjE1ODMyNSwgMjAxNS8wOS8xMC0wMToxMDoyMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDoxMjkxMzY3QTNEMjA2ODExODA4M0IxRDNFRjQwOEQ0RiIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDo1OEMxNTYzQUJDNkExMUU3QkRCREUyRDc1M0U1MThDNSIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDo1OEMxNTYzOUJDNkExMUU3QkRCREUyRDc1M0U1MThDNSIgeG1wOkNyZWF0b3JUb29sPSJBZG9iZSBQaG90b3Nob3AgQ1M2IChNYWNpbnRvc2gpIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6ZDBiNDUyMjktNDMwZi00ZWFlLWJmMDgtZmVlYjU2OWFhZGMyIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOjEyOTEzNjdBM0QyMDY4MTE4MDgzQjFEM0VGNDA4RDRGIi8+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+7x3kHgAAAmBJREFUeNrsV7+LGmEQ3YRFUUQ8C4sDC7FNeaKFB1rEToNV/gAR0lhdIzZiZ5FKkVTaX2FxW4lBFJSL4gUEA0mhnObgCg/dDYhiYs7MCx5sJMb9RTYHeTAsfs7uNzM77823LMMwZ8wjxlPmkeN/AnqDleq42Wxe/259vV4vR6PRh3g8zjUajeUhf0AQhNter9cNBoNNtQk8kUpiBLRYLGbz+ZwXr1ssliOz2WxHUNFo9M1DEvv8AYfD4caVfC/UJsHKce73+1c+n6+6u16v108DgcCLdDp9QkE1D/nHYjF7Lpd75ff7Q/SzqTsHUEVU202Q4l8sFme1Wu0ty7KmfD7v/idIjFYxGo0mqf7j8XimwbbfNUvAYDCYVqvVUqq/x+P5WXkiM69i26+aJMBxnMdmsx0PCYd8iSsmcMbr9YYmk8kQ7aRia0EWiV0ul7vdbofEa8cEp9P5DHKayWSuxP8hSFKj0D75LRQKFyprdycrAcjfgwSKgUoiGPEcAMQyihbDW0LgrVarimR3/RXgs6wEBoNBt1Kp/FLlcrl8uy+QXRlFq4XD4ZdQK7HcKsQ3smtZCUynUz6RSAyV7hiJRLrUgkdoLfBA5RD7pBmJ5QBvBK2FIQZCK3zMPVlXt8NcqVQ6xxDLZrOnCh/xnozXLQG0IYiPVsKxQq7ykL3T/TidSqXOcU0mk89l3Aax4LYElpcAKkbGa+WPAdbpdKpWq9UukQsLiB6Gl6LjtM6421ZeUHWc1gH3W8JeYnir/h74i0CwH7dSyR/6oAExjDoSGlVekX0BdchuyIZiov4JPwQYAEtrMO/LykjfAAAAAElFTkSuQmCC",
                    2);
            BitmapFactory.decodeByteArray(bytesRightVersion, 0, bytesRightVersion.length);
        } catch (IllegalArgumentException ex) {
        }

        // Created last in the constructor, so setItems can call clear and add on it without
        // checking for null.
        this.itemSet = new HashSet();
    }

    /**
     * Three outcomes: a null array gives a fresh empty set, an empty array leaves the current set
     * untouched, and a non-empty array replaces the contents. For example, with the set holding
     * {A} and the array [B, B, C], the set becomes {B, C}.
     */
    public final void setItems(AdItem[] adItems) {
        // A null array is handled in the else branch by replacing itemSet with a new empty
        // HashSet, not by clearing the old one.
        if (adItems != null) {
            // A zero-length array skips both the clear and the loop, so the items from any earlier
            // call stay in the set.
            if (adItems.length != 0) {
                // The set is cleared before any item is added, so the contents are replaced rather
                // than merged; references held elsewhere to this same set object see the change.
                this.itemSet.clear();

                // The loop walks indices 0 to len-1; i2 holds the next index and becomes i only
                // after the current element has been added.
                int len = adItems.length;
                int i = 0;
                // doExec is recomputed after each add, so the loop stops once i reaches len; for
                // len 3 it runs with i = 0, 1 and 2.
                boolean doExec = (i < len);
                while (doExec) {
                    int i2 = i + 1;
                    try {
                        AdItem adItem = adItems[i];
                        // HashSet.add ignores an element that is already present, and a null array
                        // element is stored as the set's single null entry.
                        this.itemSet.add(adItem);
                        i = i2;
                        doExec = (i < len);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        // On this path the method returns early, and the set keeps whatever was
                        // added after the clear.
                        com.adjust.sdk.sig.r3.c(ex.getMessage());
                        return;
                    }
                }
            }
        } else {
            // A new set is created instead of clearing the old one, so any code holding the
            // previous set keeps its contents.
            this.itemSet = new HashSet();
        }
    }

    /**
     * Builds a single line that starts with "YJNativeAdData{" and lists most fields as name=value
     * pairs, strings in quotes and numbers and booleans bare; adView, markup, subscriptionManager,
     * itemSet, imarkCode, adStyle, videoSettings and sourceLabel are left out.
     */
    @Override
    public final String toString() {
        // Stays null when adUnitId is null, and is then printed as "null".
        String maskedAdUnitId = null;
        String adUnitId = this.adUnitId;
        if (adUnitId != null) {
            // Pairs each character with its position; the loop below reads element.index and
            // element.value from those pairs.
            CharSequenceList chars = StringUtils.withIndex(adUnitId);

            // Only the first ten characters are kept; the rest are masked with "*".
            ArrayList masked = new ArrayList<>(ParcelUtils.sizeOrDefault(chars, 10));
            // Example: "ABCDEFGHIJKL" (12 characters) keeps indices 0 to 9 and turns indices 10
            // and 11 into "*", giving "ABCDEFGHIJ**"; an id of 10 characters or fewer is shown in
            // full.
            Iterator iterator = chars.iterator();
            boolean doExec = iterator.hasNext();
            while (doExec) {
                CharElement element = (CharElement) iterator.next();
                // The length is preserved, because each character past the tenth becomes exactly
                // one "*".
                masked.add(element.index < 10 ? element.value : "*");
                doExec = iterator.hasNext();
            }
            // The pieces are joined with an empty separator, so the masked id reads as one string.
            maskedAdUnitId = CollectionUtils.joinToString(masked, "", null, null, null, 62);
        }

        // The null checks here and below keep the nullable fields from throwing; a null field is
        // passed on as a null string.
        String omsdkJsString = null;
        String omsdkJs = this.omsdkJs;
        if (omsdkJs != null) {
            omsdkJsString = omsdkJs.toString();
        }
        // verificationScripts is the only collection read without a null check, so toString needs
        // it to be non-null.
        String verificationScriptsString = this.verificationScripts.toString();

        // questions, exImpsUrls and items follow the same pattern: their toString form when
        // present, null otherwise.
        String questionsString = null;
        List questions = this.questions;
        if (questions != null) {
            questionsString = questions.toString();
        }
        String exImpsString = null;
        List exImps = this.exImpsUrls;
        if (exImps != null) {
            exImpsString = exImps.toString();
        }
        String itemsString = null;
        List items = this.items;
        if (items != null) {
            itemsString = items.toString();
        }
        // Bitmap.toString gives the object's default description, not its pixel data, so the icons
        // add only a short token to the output.
        String lightImageString = null;
        Bitmap lightImage = this.iiconLightImage;
        if (lightImage != null) {
            lightImageString = lightImage.toString();
        }
        String darkImageString = null;
        Bitmap darkImage = this.iiconDarkImage;
        if (darkImage != null) {
            darkImageString = darkImage.toString();
        }
        // Read once into a local, then appended at the very end of the output.
        ProviderDesignOptions designOptions = this.providerDesignOptions;
        // The builder starts with the first pair already open; each following append call closes
        // the previous quoted value and opens the next field's label.
        StringBuilder builder = StringConcat.builder("YJNativeAdData{omsdkJs=\"", omsdkJsString,
                "\", verificationScripts=\"", verificationScriptsString, "\", adUnitId=\"");
        StringConcat.append(builder, maskedAdUnitId, "\", adType=\"", adType, "\", requestId=\"");
        StringConcat.append(builder, requestId, "\", title=\"", title, "\", description=\"");
        StringConcat.append(builder, description, "\", displayText=\"", displayText, "\", displayUrl=\"");
        StringConcat.append(builder, displayUrl, "\", lpUrl=\"", lpUrl, "\", adId=\"");
        StringConcat.append(builder, adId, "\", imageStandardUrl=\"", imageStandardUrl, "\", imageStandardWidth=");
        // The two dimensions are appended bare between their labels, with no quotes.
        IntConcat.append(builder, imageStandardWidth, ", imageStandardHeight=", imageStandardHeight, ", vast=\"");
        StringConcat.append(builder, vast, "\", imarkText=\"", imarkText, "\", imarkOptoutUrl=\"");
        StringConcat.append(builder, imarkOptoutUrl, "\", principal=\"", principal, "\", buttonText=\"");
        StringConcat.append(builder, buttonText, "\", price=\"", price, "\", badgeText=\"");
        StringConcat.append(builder, badgeText, "\", badgeType=\"", badgeType, "\", ratingStars=\"");
        // impsUrl is always printed as the literal "null", whatever the ad holds; no field backs
        // it.
        StringConcat.append(builder, ratingStars, "\", ratingText=\"", ratingText, "\", impsUrl=\"null\", designCode=\"");
        StringConcat.append(builder, designCode, "\", questions=\"", questionsString, "\", transitionCode=");
        // Appended through StringBuilder.append(int), so it appears unquoted.
        builder.append(transitionCode);
        builder.append(", inlineVideoLayoutType=");
        // Unlike the neighboring string fields, this value has no surrounding quotes; a null value
        // is printed as "null".
        builder.append(inlineVideoLayoutType);
        builder.append(", exImpsUrl=\"");
        builder.append(exImpsString);
        builder.append("\", isLogTarget=");
        builder.append(isLogTarget);
        builder.append(", items=\"");
        StringConcat.append(builder, itemsString, "\", templateCode=\"", templateCode, "\", iiconLightImage=\"");
        // The icon fields show "null" when their decode failed in the constructor.
        StringConcat.append(builder, lightImageString, "\", iiconDarkImage=\"", darkImageString, "\", designCategory=\"");
        // Appended through append(Object), so a null designCategory prints as "null".
        builder.append(designCategory);
        builder.append("\", ctaIsShown=");
        // A null Boolean prints as "null", which sets it apart from an explicit false.
        builder.append(ctaIsShown);
        builder.append(", fixedMediaImageUrl=\"");
        StringConcat.append(builder, fixedMediaImageUrl, "\", fixedMediaLpUrl=\"", fixedMediaLpUrl, "\", designOptions=\"");
        // designOptions is appended last, and the output always ends with "\", }".
        return builder.append(designOptions).append("\", }").toString();
    }
}
