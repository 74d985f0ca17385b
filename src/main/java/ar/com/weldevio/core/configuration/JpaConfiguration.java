/*
 * Collects Hibernate and JTA settings from the environment and turns them into one Properties
 * object that the container exposes as a bean. Every field is injected from a key under the jpa.
 * prefix with an empty default, so a missing key never stops startup. getJpaProperties copies each
 * field under the same key with the leading jpa. removed. addValue filters out unset entries, so
 * the result holds only the settings that were configured.
 */
package ar.com.weldevio.core.configuration;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class JpaConfiguration
{

    /**
     * The text after the colon is the default and is empty here, so an absent key leaves a String
     * field holding an empty string, which addValue later discards.
     */
    @Value("${jpa.hibernate.transaction.auto_close_session:}")
    private String transactionAuto_close_session;

    @Value("${jpa.hibernate.connection.autocommit:}")
    private String connectionAutocommit;

    @Value("${jpa.hibernate.jdbc.factory_class:}")
    private String jdbcFactory_class;

    @Value("${jpa.hibernate.jdbc.batch_versioned_data:}")
    private String jdbcBatch_versioned_data;

    @Value("${jpa.hibernate.bytecode.provider:}")
    private String bytecodeProvider;

    /**
     * acquire_increment is declared as String while the other c3p0 settings are Integer, so its
     * text passes through without any numeric conversion.
     */
    @Value("${jpa.hibernate.c3p0.acquire_increment:}")
    private String c3p0Acquire_increment;

    /**
     * Spring converts the property text to Integer; the empty default becomes null rather than a
     * number, and non-numeric text makes injection fail at startup.
     */
    @Value("${jpa.hibernate.c3p0.idle_test_period:}")
    private Integer c3p0Idle_test_period;

    @Value("${jpa.hibernate.c3p0.max_size:}")
    private Integer c3p0Max_size;

    @Value("${jpa.hibernate.c3p0.max_statements:}")
    private Integer c3p0Max_statements;

    @Value("${jpa.hibernate.c3p0.min_size:}")
    private Integer c3p0Min_size;

    @Value("${jpa.hibernate.c3p0.timeout:}")
    private Integer c3p0Timeout;

    @Value("${jpa.hibernate.cache.jndi:}")
    private String cacheJndi;

    @Value("${jpa.hibernate.cache.provider_class:}")
    private String cacheProvider_class;

    @Value("${jpa.hibernate.cache.provider_configuration_file_resource_path:}")
    private String cacheProvider_configuration_file_resource_path;

    @Value("${jpa.hibernate.cache.region.factory_class:}")
    private String cacheRegionFactory_class;

    @Value("${jpa.hibernate.cache.region_prefix:}")
    private String cacheRegion_prefix;

    @Value("${jpa.hibernate.connection:}")
    private String connection;

    @Value("${jpa.hibernate.connection.provider_class:}")
    private String connectionProvider_class;

    @Value("${jpa.hibernate.current_session_context_class:}")
    private String current_session_context_class;

    @Value("${jpa.hibernate.connection.datasource:}")
    private String connectionDatasource;

    @Value("${jpa.hibernate.default_batch_fetch_size:}")
    private String default_batch_fetch_size;

    @Value("${jpa.hibernate.default_catalog:}")
    private String default_catalog;

    @Value("${jpa.hibernate.default_entity_mode:}")
    private String default_entity_mode;

    @Value("${jpa.hibernate.default_schema:}")
    private String default_schema;

    @Value("${jpa.hibernate.dialect:}")
    private String dialect;

    @Value("${jpa.hibernate.dialect_resolvers:}")
    private String dialect_resolvers;

    @Value("${jpa.hibernate.connection.driver_class:}")
    private String connectionDriver_class;

    @Value("${jpa.hibernate.transaction.flush_before_completion:}")
    private String transactionFlush_before_completion;

    /**
     * The empty default becomes null for Boolean fields, so an unset flag is left out of the
     * result, while an explicit false is still passed on.
     */
    @Value("${jpa.hibernate.format_sql:}")
    private Boolean format_sql;

    @Value("${jpa.hibernate.generate_statistics:}")
    private String generate_statistics;

    @Value("${jpa.hibernate.hbm2ddl.auto:}")
    private String hbm2ddlAuto;

    @Value("${jpa.hibernate.connection.isolation:}")
    private String connectionIsolation;

    @Value("${jpa.hibernate.jacc_context_id:}")
    private String jacc_context_id;

    @Value("${jpa.hibernate.jndi.class:}")
    private String jndiClass;

    @Value("${jpa.hibernate.jndi:}")
    private String jndi;

    @Value("${jpa.hibernate.jndi.url:}")
    private String jndiUrl;

    @Value("${jpa.hibernate.query.jpaql_strict_compliance:}")
    private String queryJpaql_strict_compliance;

    /**
     * An explicit 0 survives addValue, because only null or empty text is dropped, so a zero here
     * reaches the output unchanged.
     */
    @Value("${jpa.hibernate.max_fetch_depth:}")
    private Integer max_fetch_depth;

    @Value("${jpa.hibernate.order_inserts:}")
    private String order_inserts;

    @Value("${jpa.hibernate.order_updates:}")
    private String order_updates;

    @Value("${jpa.hibernate.xml.output_stylesheet:}")
    private String xmlOutput_stylesheet;

    @Value("${jpa.hibernate.connection.password:}")
    private String connectionPassword;

    @Value("${jpa.hibernate.connection.pool_size:}")
    private String connectionPool_size;

    @Value("${jpa.hibernate.proxool.existing_pool:}")
    private String proxoolExisting_pool;

    @Value("${jpa.hibernate.proxool.pool_alias:}")
    private String proxoolPool_alias;

    @Value("${jpa.hibernate.proxool:}")
    private String proxool;

    @Value("${jpa.hibernate.proxool.properties:}")
    private String proxoolProperties;

    @Value("${jpa.hibernate.proxool.xml:}")
    private String proxoolXml;

    @Value("${jpa.hibernate.cache.query_cache_factory:}")
    private String cacheQuery_cache_factory;

    @Value("${jpa.hibernate.query.startup_check:}")
    private String queryStartup_check;

    @Value("${jpa.hibernate.query.substitutions:}")
    private String querySubstitutions;

    @Value("${jpa.hibernate.query.factory_class:}")
    private String queryFactory_class;

    @Value("${jpa.hibernate.connection.release_mode:}")
    private String connectionRelease_mode;

    @Value("${jpa.hibernate.session_factory_name:}")
    private String session_factory_name;

    @Value("${jpa.hibernate.show_sql:}")
    private Boolean show_sql;

    @Value("${jpa.hibernate.jdbc.sql_exception_converter:}")
    private String jdbcSql_exception_converter;

    /**
     * With jpa.hibernate.jdbc.batch_size=20 this field holds Integer 20, which getJpaProperties
     * stores under hibernate.jdbc.batch_size as an Integer object, not as the text 20.
     */
    @Value("${jpa.hibernate.jdbc.batch_size:}")
    private Integer jdbcBatch_size;

    @Value("${jpa.hibernate.jdbc.fetch_size:}")
    private Integer jdbcFetch_size;

    @Value("${jpa.hibernate.transaction.manager_lookup_class:}")
    private String transactionManager_lookup_class;

    @Value("${jpa.hibernate.transaction.factory_class:}")
    private String transactionFactory_class;

    @Value("${jpa.hibernate.connection.url:}")
    private String connectionUrl;

    @Value("${jpa.hibernate.jdbc.use_get_generated_keys:}")
    private Boolean jdbcUse_get_generated_keys;

    @Value("${jpa.hibernate.use_identifier_rollback:}")
    private Boolean use_identifier_rollback;

    @Value("${jpa.hibernate.cache.use_minimal_puts:}")
    private String cacheUse_minimal_puts;

    @Value("${jpa.hibernate.cache.use_query_cache:}")
    private String cacheUse_query_cache;

    @Value("${jpa.hibernate.bytecode.use_reflection_optimizer:}")
    private String bytecodeUse_reflection_optimizer;

    @Value("${jpa.hibernate.jdbc.use_scrollable_resultset:}")
    private Boolean jdbcUse_scrollable_resultset;

    @Value("${jpa.hibernate.cache.use_second_level_cache:}")
    private String cacheUse_second_level_cache;

    @Value("${jpa.hibernate.use_sql_comments:}")
    private String use_sql_comments;

    @Value("${jpa.hibernate.jdbc.use_streams_for_binary:}")
    private String jdbcUse_streams_for_binary;

    @Value("${jpa.hibernate.cache.use_structured_entries:}")
    private String cacheUse_structured_entries;

    @Value("${jpa.hibernate.connection.username:}")
    private String connectionUsername;

    /**
     * This key sits directly under jpa. rather than jpa.hibernate., so its output key is
     * jta.UserTransaction instead of a hibernate. key.
     */
    @Value("${jpa.jta.UserTransaction:}")
    private String jtaUserTransaction;

    @Value("${jpa.hibernate.jdbc.wrap_result_sets:}")
    private String jdbcWrap_result_sets;

    /*** Hibernate properties built from the configured values. */
    @Bean
    public Properties getJpaProperties()
    {
        // A new Properties is built on every call, so repeated direct calls return separate
        // objects that callers can change without affecting one another.
        Properties jpaProperties = new Properties();

        //@formatter:off

        addValue(jpaProperties, "hibernate.transaction.auto_close_session", transactionAuto_close_session);
        // Each call maps one field to the key formed by dropping jpa. from its @Value key. The
        // order of calls does not matter, because Properties is a hash table and keeps no
        // insertion order.
        addValue(jpaProperties, "hibernate.connection.autocommit", connectionAutocommit);
        addValue(jpaProperties, "hibernate.jdbc.factory_class", jdbcFactory_class);
        addValue(jpaProperties, "hibernate.jdbc.batch_versioned_data", jdbcBatch_versioned_data);
        addValue(jpaProperties, "hibernate.bytecode.provider", bytecodeProvider);
        addValue(jpaProperties, "hibernate.c3p0.acquire_increment", c3p0Acquire_increment);
        // This field and the c3p0 size and timeout fields after it are Integer, so an unset key
        // arrives here as null and is skipped.
        addValue(jpaProperties, "hibernate.c3p0.idle_test_period", c3p0Idle_test_period);
        addValue(jpaProperties, "hibernate.c3p0.max_size", c3p0Max_size);
        addValue(jpaProperties, "hibernate.c3p0.max_statements", c3p0Max_statements);
        addValue(jpaProperties, "hibernate.c3p0.min_size", c3p0Min_size);
        addValue(jpaProperties, "hibernate.c3p0.timeout", c3p0Timeout);
        addValue(jpaProperties, "hibernate.cache.jndi", cacheJndi);
        addValue(jpaProperties, "hibernate.cache.provider_class", cacheProvider_class);
        addValue(jpaProperties, "hibernate.cache.provider_configuration_file_resource_path", cacheProvider_configuration_file_resource_path);
        addValue(jpaProperties, "hibernate.cache.region.factory_class", cacheRegionFactory_class);
        addValue(jpaProperties, "hibernate.cache.region_prefix", cacheRegion_prefix);
        addValue(jpaProperties, "hibernate.connection", connection);
        addValue(jpaProperties, "hibernate.connection.provider_class", connectionProvider_class);
        addValue(jpaProperties, "hibernate.current_session_context_class", current_session_context_class);
        addValue(jpaProperties, "hibernate.connection.datasource", connectionDatasource);
        addValue(jpaProperties, "hibernate.default_batch_fetch_size", default_batch_fetch_size);
        addValue(jpaProperties, "hibernate.default_catalog", default_catalog);
        addValue(jpaProperties, "hibernate.default_entity_mode", default_entity_mode);
        addValue(jpaProperties, "hibernate.default_schema", default_schema);
        addValue(jpaProperties, "hibernate.dialect", dialect);
        addValue(jpaProperties, "hibernate.dialect_resolvers", dialect_resolvers);
        addValue(jpaProperties, "hibernate.connection.driver_class", connectionDriver_class);
        addValue(jpaProperties, "hibernate.transaction.flush_before_completion", transactionFlush_before_completion);
        // format_sql is a Boolean, so a configured value lands in the map as a Boolean object
        // rather than as text.
        addValue(jpaProperties, "hibernate.format_sql", format_sql);
        addValue(jpaProperties, "hibernate.generate_statistics", generate_statistics);
        addValue(jpaProperties, "hibernate.hbm2ddl.auto", hbm2ddlAuto);
        addValue(jpaProperties, "hibernate.connection.isolation", connectionIsolation);
        addValue(jpaProperties, "hibernate.jacc_context_id", jacc_context_id);
        addValue(jpaProperties, "hibernate.jndi.class", jndiClass);
        addValue(jpaProperties, "hibernate.jndi", jndi);
        addValue(jpaProperties, "hibernate.jndi.url", jndiUrl);
        addValue(jpaProperties, "hibernate.query.jpaql_strict_compliance", queryJpaql_strict_compliance);
        addValue(jpaProperties, "hibernate.max_fetch_depth", max_fetch_depth);
        addValue(jpaProperties, "hibernate.order_inserts", order_inserts);
        addValue(jpaProperties, "hibernate.order_updates", order_updates);
        addValue(jpaProperties, "hibernate.xml.output_stylesheet", xmlOutput_stylesheet);
        // The connection password and username are copied in like any other value, so whoever
        // receives this Properties can read them.
        addValue(jpaProperties, "hibernate.connection.password", connectionPassword);
        addValue(jpaProperties, "hibernate.connection.pool_size", connectionPool_size);
        addValue(jpaProperties, "hibernate.proxool.existing_pool", proxoolExisting_pool);
        addValue(jpaProperties, "hibernate.proxool.pool_alias", proxoolPool_alias);
        addValue(jpaProperties, "hibernate.proxool", proxool);
        addValue(jpaProperties, "hibernate.proxool.properties", proxoolProperties);
        addValue(jpaProperties, "hibernate.proxool.xml", proxoolXml);
        addValue(jpaProperties, "hibernate.cache.query_cache_factory", cacheQuery_cache_factory);
        addValue(jpaProperties, "hibernate.query.startup_check", queryStartup_check);
        addValue(jpaProperties, "hibernate.query.substitutions", querySubstitutions);
        addValue(jpaProperties, "hibernate.query.factory_class", queryFactory_class);
        addValue(jpaProperties, "hibernate.connection.release_mode", connectionRelease_mode);
        addValue(jpaProperties, "hibernate.session_factory_name", session_factory_name);
        addValue(jpaProperties, "hibernate.show_sql", show_sql);
        addValue(jpaProperties, "hibernate.jdbc.sql_exception_converter", jdbcSql_exception_converter);
        addValue(jpaProperties, "hibernate.jdbc.batch_size", jdbcBatch_size);
        addValue(jpaProperties, "hibernate.jdbc.fetch_size", jdbcFetch_size);
        addValue(jpaProperties, "hibernate.transaction.manager_lookup_class", transactionManager_lookup_class);
        addValue(jpaProperties, "hibernate.transaction.factory_class", transactionFactory_class);
        addValue(jpaProperties, "hibernate.connection.url", connectionUrl);
        addValue(jpaProperties, "hibernate.jdbc.use_get_generated_keys", jdbcUse_get_generated_keys);
        addValue(jpaProperties, "hibernate.use_identifier_rollback", use_identifier_rollback);
        addValue(jpaProperties, "hibernate.cache.use_minimal_puts", cacheUse_minimal_puts);
        addValue(jpaProperties, "hibernate.cache.use_query_cache", cacheUse_query_cache);
        addValue(jpaProperties, "hibernate.bytecode.use_reflection_optimizer", bytecodeUse_reflection_optimizer);
        addValue(jpaProperties, "hibernate.jdbc.use_scrollable_resultset", jdbcUse_scrollable_resultset);
        addValue(jpaProperties, "hibernate.cache.use_second_level_cache", cacheUse_second_level_cache);
        addValue(jpaProperties, "hibernate.use_sql_comments", use_sql_comments);
        addValue(jpaProperties, "hibernate.jdbc.use_streams_for_binary", jdbcUse_streams_for_binary);
        addValue(jpaProperties, "hibernate.cache.use_structured_entries", cacheUse_structured_entries);
        addValue(jpaProperties, "hibernate.connection.username", connectionUsername);
        // This is the only entry without the hibernate. prefix; it goes into the same map
        // alongside the Hibernate settings.
        addValue(jpaProperties, "jta.UserTransaction", jtaUserTransaction);
        // After this last entry the map holds only values that passed addValue, so with no jpa
        // keys configured the bean is an empty Properties.
        addValue(jpaProperties, "hibernate.jdbc.wrap_result_sets", jdbcWrap_result_sets);

        //@formatter:on

        return jpaProperties;
    }

    /**
     * Puts the value only when it is set and not empty.
     */
    protected void addValue(Properties properties, Object key, Object value)
    {
        // Rejects null and values whose text is empty. The check calls toString without trimming,
        // so a single space is kept. Integer 0 and Boolean false are also kept, because their text
        // is 0 and false.
        if (value != null && !value.toString().isEmpty())
        {
            // put stores the value with its own type, so Integer and Boolean fields stay as those
            // objects; a repeated key would overwrite the earlier entry.
            properties.put(key, value);
        }
    }

}
