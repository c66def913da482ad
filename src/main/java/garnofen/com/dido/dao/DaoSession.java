/*
 * Gives one session a DAO for each of the nine entities over the database DaoMaster opened. The
 * constructor copies each DaoConfig from DaoMaster's map and sets its identity scope on the copy.
 * It then builds each DAO from its copy with this session as owner, and registers each DAO under
 * its entity class so AbstractDaoSession's generic methods can find it. Every getter returns the
 * same DAO instance for as long as the session lives.
 */
package garnofen.com.dido.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.Category;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.Cuisin;
import garnofen.com.dido.entities.Dining;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Report;
import garnofen.com.dido.entities.Type;

/**
 * Holds one DAO per entity for a session, in the style greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs, so this session's identity scope is not shared with
     * DaoMaster or with other sessions.
     */
    private final DaoConfig cityDaoConfig;
    private final DaoConfig districtDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig cuisinDaoConfig;
    private final DaoConfig diningDaoConfig;
    private final DaoConfig dishDaoConfig;
    private final DaoConfig purposeDaoConfig;
    private final DaoConfig typeDaoConfig;
    private final DaoConfig reportDaoConfig;

    /**
     * Created once in the constructor and returned by the getters below.
     */
    private final CityDao cityDao;
    private final DistrictDao districtDao;
    private final CategoryDao categoryDao;
    private final CuisinDao cuisinDao;
    private final DiningDao diningDao;
    private final DishDao dishDao;
    private final PurposeDao purposeDao;
    private final TypeDao typeDao;
    private final ReportDao reportDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A null from get means DaoMaster did not register this DAO class, and clone then throws;
        // cloning keeps initIdentityScope from changing the config held in DaoMaster's map.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        // With Session scope, loading the same id twice in this session returns the same cached
        // object; with None, nothing is cached.
        cityDaoConfig.initIdentityScope(type);

        districtDaoConfig = daoConfigMap.get(DistrictDao.class).clone();
        districtDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        cuisinDaoConfig = daoConfigMap.get(CuisinDao.class).clone();
        cuisinDaoConfig.initIdentityScope(type);

        diningDaoConfig = daoConfigMap.get(DiningDao.class).clone();
        diningDaoConfig.initIdentityScope(type);

        dishDaoConfig = daoConfigMap.get(DishDao.class).clone();
        dishDaoConfig.initIdentityScope(type);

        purposeDaoConfig = daoConfigMap.get(PurposeDao.class).clone();
        purposeDaoConfig.initIdentityScope(type);

        typeDaoConfig = daoConfigMap.get(TypeDao.class).clone();
        typeDaoConfig.initIdentityScope(type);

        reportDaoConfig = daoConfigMap.get(ReportDao.class).clone();
        reportDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // receives its config at construction.
        cityDao = new CityDao(cityDaoConfig, this);
        districtDao = new DistrictDao(districtDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        cuisinDao = new CuisinDao(cuisinDaoConfig, this);
        diningDao = new DiningDao(diningDaoConfig, this);
        dishDao = new DishDao(dishDaoConfig, this);
        purposeDao = new PurposeDao(purposeDaoConfig, this);
        typeDao = new TypeDao(typeDaoConfig, this);
        reportDao = new ReportDao(reportDaoConfig, this);

        // Maps each entity class to its DAO so that generic session calls such as insert(entity)
        // can route by the entity's class.
        registerDao(City.class, cityDao);
        registerDao(District.class, districtDao);
        registerDao(Category.class, categoryDao);
        registerDao(Cuisin.class, cuisinDao);
        registerDao(Dining.class, diningDao);
        registerDao(Dish.class, dishDao);
        registerDao(Purpose.class, purposeDao);
        registerDao(Type.class, typeDao);
        registerDao(Report.class, reportDao);
    }

    /**
     * The getters return the DAO built in the constructor, so callers in one session share one
     * identity cache per entity type.
     */
    public CityDao getCityDao() {
        return cityDao;
    }

    public DistrictDao getDistrictDao() {
        return districtDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CuisinDao getCuisinDao() {
        return cuisinDao;
    }

    public DiningDao getDiningDao() {
        return diningDao;
    }

    public DishDao getDishDao() {
        return dishDao;
    }

    public PurposeDao getPurposeDao() {
        return purposeDao;
    }

    public TypeDao getTypeDao() {
        return typeDao;
    }

    public ReportDao getReportDao() {
        return reportDao;
    }

}
