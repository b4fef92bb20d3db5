package cn.dorsabex.oldpicrepair.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one {@link RepairApi}. The server address is a single setting: the system property
 * "repair.server.url", defaulting to the production host. It is read on every call and the API is
 * rebuilt only when it changed.
 */
public final class ApiFactory {

    private static final String DEFAULT_SERVER_URL = "http://www.oldpic.example/";

    private static String currentBaseUrl;
    private static RepairApi repairApi;

    public static synchronized RepairApi getRepairApi() {
        String baseUrl = System.getProperty("repair.server.url", DEFAULT_SERVER_URL);
        if (repairApi == null || !baseUrl.equals(currentBaseUrl)) {
            repairApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RepairApi.class);
            currentBaseUrl = baseUrl;
        }
        return repairApi;
    }
}
