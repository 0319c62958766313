package com.cyvorix.fups.core

import retrofit2.Retrofit

object ServiceFactoryServiceApi2 : (() -> FupsApi) {

    /**
     * Each call builds a new Retrofit instance and a new service.
     */
    override fun invoke(): FupsApi = run {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://mobile.api.example/mobile/")
            .addConverterFactory(NullOnEmptyConverterFactory()) // Handle empty responses
            .addCallAdapterFactory(mt.g_2.d())
            .addConverterFactory(
                nt.a_2.f(
                    ServiceFactory.provideMoshi()
                )
            )
            .client(ServiceFactory.provideHttpClient())
            .build()

        retrofit.create(FupsApi::class.java)
    }
}
