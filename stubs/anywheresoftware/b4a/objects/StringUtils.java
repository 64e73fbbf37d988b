// Stand-in for the B4A StringUtils library.
package anywheresoftware.b4a.objects;

import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String url, String charSet) throws Exception {
        return URLEncoder.encode(url, charSet).replace("+", "%20");
    }
}
