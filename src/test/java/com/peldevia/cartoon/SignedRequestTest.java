/*
 * Checks the request signing between the app's API client and the server: a normal call comes back
 * with data, an account with percent and plus characters arrives unchanged, and a sign altered
 * after signing is refused. The last test builds its own OkHttp client so that a second
 * interceptor can rewrite the body after AddParamsInterceptor has signed it.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.interceptor.AddParamsInterceptor;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Every request is signed by AddParamsInterceptor and the server checks that sign. */
public class SignedRequestTest extends AppTest {

    @Test
    public void baseInfoComesBackThroughTheSignedPath() {
        BaseInfoData data = NetWorkApi.getApi().getBaseInfo().toBlocking().first();

        assertEquals(NetWorkApi.ACCESS_CODE_SUCCESS, data.getCode());
        // The classify value must match the server's base_info, so the body was read after the
        // sign was accepted.
        assertEquals(server.store.data.getAsJsonObject("base_info").get("classify").getAsString(), data.getClassify());
        assertNotNull(data.getServer_time());
    }

    @Test
    public void aValueWithPercentAndPlusArrivesAsSigned() {
        // A percent escape and a plus are changed if a form body is encoded or decoded a different
        // number of times than the sign covered; the stored account must equal the one sent.
        loggedIn("a%41+b");
        assertEquals("a%41+b", serverUser().account);
    }

    @Test
    public void aSignChangedInTransitIsRefused() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddParamsInterceptor())
                .addInterceptor(chain -> {
                    // Interceptors run in the order added, so this one sees the signed body; the
                    // FormBody cast relies on the signer having replaced the empty body with a
                    // form.
                    FormBody signed = (FormBody) chain.request().body();
                    FormBody.Builder changed = new FormBody.Builder();
                    for (int i = 0; i < signed.size(); i++) {
                        String value = signed.encodedValue(i);
                        // Only the sign is lowercased, on its encoded value, and every other field
                        // passes as it was, so a refusal can come only from the sign; a sign
                        // without uppercase letters would pass unchanged and fail the test.
                        changed.addEncoded(signed.encodedName(i), "sign".equals(signed.name(i)) ? value.toLowerCase() : value);
                    }
                    return chain.proceed(chain.request().newBuilder().post(changed.build()).build());
                })
                .build();
        Request request = new Request.Builder().url(NetWorkApi.BASE_URL + "api").header("opt", "getBaseInfo")
                .post(RequestBody.create(null, new byte[0])).build();

        try (Response response = client.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The server answers code -1001 with its sign-error message.
            assertEquals(-1001, answer.get("code").getAsInt());
            assertEquals("签名错误", answer.get("msg").getAsString());
        }
    }
}
