/*
 * Retrofit endpoints for one paged listing on the same path twice: one returns a Call to run by
 * hand, the other an RxJava Observable; both fill pageCount and pageIndex into the path.
 */
package com.telbevel.request;

import com.telbevel.model.BaseModel;
import com.telbevel.model.Benefit;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface Api {
    @GET("api/data/福利/{pageCount}/{pageIndex}")
    Call<BaseModel<ArrayList<Benefit>>> defaultBenefits(@Path("pageCount") int pageCount, @Path("pageIndex") int pageIndex);


    @GET("api/data/福利/{pageCount}/{pageIndex}")
    Observable<BaseModel<ArrayList<Benefit>>> rxBenefits(@Path("pageCount") int pageCount, @Path("pageIndex") int pageIndex);
}
