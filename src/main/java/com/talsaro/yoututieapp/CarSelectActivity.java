/*
 * Lets the user pick a car brand and then one of its series. Brands and series come from the local
 * stores when both are cached; otherwise the missing data is queried through CarModel with
 * listeners that are given this activity. Eight brand shortcuts in the list header open a sliding
 * series list over a mask. A result returned from a child screen is passed on to this screen's
 * caller.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaro.yoututieapp.adapter.CarSelectAdapter;
import com.talsaro.yoututieapp.adapter.CarSeriesAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.CarModel;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.UserModel;
import com.talsaro.yoututieapp.model.dao.CarDao;
import com.talsaro.yoututieapp.model.dao.CarSeriesDao;
import com.talsaro.yoututieapp.model.advert.UserRepository;
import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;
import com.talsaro.yoututieapp.util.CarComparator;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.SideBar;

import java.util.Collections;
import java.util.List;

public class CarSelectActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showTitleWithIcon("车型选择", R.drawable.icon_grey_search,new OpenCarSearchClickListener(this)),false,false,false,R.layout.activity_car_select);

        initViews();
        initListeners();
        loadCarData();
    }

    private void loadCarData() {
        userModel = new UserRepository();
        carStore = CarDao.getInstance();
        seriesStore = CarSeriesDao.getInstance();
        carRepository = CarModel.getInstance();

        List<Car> carBrandList = carStore.getAll();
        List<CarSeries> seriesList = seriesStore.getAll();
        // Cached brands with cached series show at once; cached brands without series query only
        // the series, handing the brands along; no cached brands starts with the brand query.
        if(ValidationUtils.isNotEmpty(carBrandList)){//有缓存数据
           if(ValidationUtils.isNotEmpty(seriesList)){//有缓存数据

               showCarList(carBrandList);
           } else {
               fetchBrandSeries(carBrandList);
           }
        } else {
            fetchCars();
        }
    }

    private void fetchCars(){

        carRepository.queryCars(new CarQueryListener(this));


    }
    void fetchBrandSeries(List<Car> carList) {

        carRepository.queryCarSeries(new CarSeriesQueryListener(this,carList));

    }

    void showCarList(List<Car> cars) {


       // The sort is in place, so the caller's list is reordered too; the adapter is rebuilt on
       // every call.
       Collections.sort(cars, new CarComparator());
        carAdapter = new CarSelectAdapter(context,cars);
        carList.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new CarItemClickListener(this));

    }
    Car selectedCar;

    @Override
    protected void initViews() {

        maskView = findView(R.id.id_mask);
        seriesList = findView(R.id.id_child_list);
       carList = findView(R.id.id_list);
        sideBar = findView(R.id.id_sideBar);

        // The shortcut header is inflated against the list as parent, then added with isSelectable
        // false so it takes no item clicks and data rows sit after it in ListView positions.
        View headView = ViewUtils.inflateWithParent(R.layout.head_select_car,carList);
        dazhongText = headView.findViewById(R.id.id_car_dazhong);
        fengtianText = headView.findViewById(R.id.id_car_fengtian);
        richanText = headView.findViewById(R.id.id_car_richan);
        aodiText = headView.findViewById(R.id.id_car_aodi);
        futeText = headView.findViewById(R.id.id_car_fute);
        xuefulanText = headView.findViewById(R.id.id_car_xuefulan);
        baomaText = headView.findViewById(R.id.id_car_baoma);
        bentianText = headView.findViewById(R.id.id_car_bentian);

        carList.addHeaderView(headView, null, false);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
    }
    private TextView dazhongText;
    private TextView fengtianText;
    private TextView richanText;
    private TextView aodiText;
    private TextView futeText;
    private TextView xuefulanText;
    private TextView baomaText;
    private TextView bentianText;
    private UserModel userModel;
     CarDao carStore;
     CarSeriesDao seriesStore;
     CarSelectAdapter carAdapter;
    ListView carList;

    View maskView;
    ListView seriesList;

    private CarModel carRepository;
    String selectedBrand;

    private SideBar sideBar;

    @Override
    protected void initListeners() {
        dazhongText.setOnClickListener(this);
        fengtianText.setOnClickListener(this);
        richanText.setOnClickListener(this);
        aodiText.setOnClickListener(this);
        futeText.setOnClickListener(this);
        xuefulanText.setOnClickListener(this);
        baomaText.setOnClickListener(this);
        bentianText.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // A view id not in the switch leaves brand empty, and the lookups below still run with "".
        String brand = "";
        switch (view.getId()) {

            case R.id.id_car_dazhong:
                brand="大众";
                break;
            case R.id.id_car_fengtian:
                brand="丰田";
                break;
            case R.id.id_car_richan:
                brand="日产";
                break;
            case R.id.id_car_aodi:
                brand="奥迪";
                break;
            case R.id.id_car_fute:
                brand="福特";
                break;
            case R.id.id_car_xuefulan:
                brand="雪佛兰";
                break;
            case R.id.id_car_baoma:
                brand="宝马";
                break;
            case R.id.id_car_bentian:
                brand="本田";
                break;
        }
        selectedBrand=brand;
        // The brand and its Car stay on fields so they outlive this click; the same brand string
        // drives the series lookup.
        selectedCar = carStore.getCarByBrand(selectedBrand);
        showCarSeries(seriesStore.queryByBrand(selectedBrand));
    }
    public void showCarSeries(List<CarSeries> series){

        // queryByBrand must return a list, not null, since toString is called on it.
        Logger.debug("找到的数据-->"+series.toString());
        // The mask is made visible and clickable so taps on it go to the close listener instead of
        // the list beneath.
        maskView.setVisibility(View.VISIBLE);
        CarSeriesAdapter seriesAdapter = new CarSeriesAdapter(context,series);
        seriesList.setAdapter(seriesAdapter);
        maskView.setClickable(true);
        maskView.setOnClickListener(new CarSelectCloseListener(this));
        // The series list slides in from the right; SlideInAnimationListener is told when the
        // animation runs.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        seriesList.startAnimation(anim);
        anim.setAnimationListener(new SlideInAnimationListener(this));
        seriesList.setOnItemClickListener(new CarSelectItemClickListener(this,seriesAdapter));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 263 with result 519 is handled: the data goes back to this screen's caller
        // under the same result code and the screen closes, while a null intent leaves it open.
        if(requestCode == 263 && resultCode == 519) {

           if(data!=null) {
               setResult(519,data);
               closeActivity();
           }
        }
    }
}
