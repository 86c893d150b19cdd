package tech.selrodor.videoediting.testing;

import com.facebook.FacebookException;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * In every test (robolectric.properties names it) the Facebook Graph service is not reached: the
 * SDK builds its requests as usual, parses the body a test gives for "me" as the service's answer,
 * and every other Graph request (the SDK's own settings fetches) fails as with no network.
 */
@Implements(GraphResponse.class)
public class GraphAnswers {
    /** The body the Graph service would send for the "me" request. */
    public static String me;

    @Implementation
    protected static List<GraphResponse> fromHttpConnection(HttpURLConnection connection, GraphRequestBatch requests) {
        // The connection (never opened) is not handed on: the parser would ask it for a status code.
        if (me != null && requests.size() == 1 && "me".equals(requests.get(0).getGraphPath())) {
            return ReflectionHelpers.callStaticMethod(GraphResponse.class, "createResponsesFromString",
                    ClassParameter.from(String.class, me), ClassParameter.from(HttpURLConnection.class, null),
                    ClassParameter.from(GraphRequestBatch.class, requests));
        }
        return ReflectionHelpers.callStaticMethod(GraphResponse.class, "constructErrorResponses",
                ClassParameter.from(List.class, requests), ClassParameter.from(HttpURLConnection.class, null),
                ClassParameter.from(FacebookException.class, new FacebookException("No Graph service in tests")));
    }
}
