package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.query.builder.QueryBuilder;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Interfaz general de comportamiento para DAOs.
 * 
 * @param <T>
 * @param <Code>
 */
public interface GenericDAO<T, Code extends Serializable> {

	/**
	 * Recupera una unica entidad determinada por el codigo identificatorio de
	 * la misma; en el caso que el parametro booleano fuera 'true' provocara que
	 * la infraestructura de persistencia adquiera la entidad bloqueada a nivel
	 * de base de datos para evitar lecturas de informacion sucia, en el caso
	 * que fuera 'false' el comportamiento sera el mismo que
	 * <code>findUniqueByCode(Code code)</code>.
	 * 
	 * @param code
	 *            : Entidad con codigo identificatorio
	 * @return t: Entidad buscada de haberse encontrado.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUniqueByCode(Code code, boolean lockValue);

	/**
	 * Recupera una entidad en base al codigo definido como parametro para la
	 * entidad a recuperar. Si no encontrare la entidad lanza una excepcion de
	 * control.
	 * 
	 * @param code
	 *            : Codigo para la entidad a recuperar.
	 * @return Entidad resultante.
	 * @throws NotFoundUniqueObjectException
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUniqueByCode(Code code);

	/**
	 * Recupera una entidad en base al codigo definido como parametro para la
	 * entidad a recuperar. Si no encontrare la entidad la instancia sera
	 * retornada como nula.
	 * 
	 * @param code
	 * @return
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUniqueOrNullByCode(Code code);

	/**
	 * Devuelve todas las entidades persistidas propias del DAO.
	 * 
	 * @return Coleccion de entidades.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Collection<T> findAll();

	/**
	 * Metodo con comportamiento de consulta de entidades persistentes
	 * determinadas a traves del parametro
	 * {@link GenericDAO#findUnique(Map)<code>HashMap<String, ?></code>} en donde
	 * la <b>"key"</b> representa el nombre del atributo de la entidad que se
	 * desea filtrar y la <b>"property"</b> tiene el valor requerido a filtrar.
	 * En el caso que no se le pasare ningun parametro, debe devolver todas las
	 * entidades no eliminadas de manera logica.
	 * 
	 * @param propertiesValues
	 *            que se quieren como filtro.
	 * @return Entidad resultante.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUnique(Map<String, Object> propertiesValues);

	/**
	 * Metodo con comportamiento de consulta de entidades persistentes
	 * determinadas a traves del parametro
	 * {@link GenericDAO#findUnique(Map)<code>HashMap<String, ?></code>} en donde
	 * la <b>"key"</b> representa el nombre del atributo de la entidad que se
	 * desea filtrar y la <b>"property"</b> tiene el valor requerido a filtrar.
	 * En el caso que no se le pasare ningun parametro, debe devolver todas las
	 * entidades no eliminadas de manera logica.
	 * 
	 * @param property
	 *            : Clave de la propiedad.
	 * @param value
	 *            : Valor de la clave de la propiedad.
	 * @return Entidad resultante.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUnique(String property, Object value);

	/**
	 * Metodo con comportamiento de consulta de entidades persistentes
	 * determinadas a traves del parametro
	 * {@link GenericDAO#findUnique(Map)<code>HashMap<String, ?></code>} en donde
	 * la <b>"key"</b> representa el nombre del atributo de la entidad que se
	 * desea filtrar y la <b>"property"</b> tiene el valor requerido a filtrar.
	 * En el caso que no se le pasare ningun parametro, debe devolver todas las
	 * entidades no eliminadas de manera logica.
	 * 
	 * @param property
	 *            : Clave de la propiedad.
	 * @param value
	 *            : Valor de la clave de la propiedad.
	 * @return Entidad resultante o nula.
	 * @see GenericDAO#findUnique(java.lang.String, java.lang.Object)
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUniqueOrNull(String property, Object value);

	/**
	 * Metodo con comportamiento de consulta de entidades persistentes
	 * determinadas a traves del parametro
	 * {@link GenericDAO#findUnique(Map)<code>HashMap<String, ?></code>} en donde
	 * la <b>"key"</b> representa el nombre del atributo de la entidad que se
	 * desea filtrar y la <b>"property"</b> tiene el valor requerido a filtrar.
	 * En el caso que no se le pasare ningun parametro, debe devolver todas las
	 * entidades no eliminadas de manera logica.
	 * 
	 * @param propertiesValues
	 *            que se quieren como filtro.
	 * @return Entidad resultante o nula.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public T findUniqueOrNull(Map<String, Object> propertiesValues);

	/**
	 * Metodo con comportamiento de consulta de entidades persistentes
	 * determinadas a traves del parametro
	 * {@link GenericDAO#findAll(Map)<code>HashMap<String, ?></code>} en
	 * donde la <b>"key"</b> representa el nombre del atributo de la entidad que
	 * se desea filtrar y la <b>"property"</b> tiene el valor requerido a
	 * filtrar. En el caso que no se le pasare ningun parametro, debe devolver
	 * todas las entidades no eliminadas de manera logica.
	 * 
	 * @param propertiesValues
	 *            que se quieren como filtro.
	 * @return Coleccion de objetos.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Collection<T> findAll(Map<String, Object> propertiesValues);

	/**
	 * Consulta la cantidad total de entidades persistentes propias del DAO.
	 * 
	 * @return Numero de elementos de la coleccion.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Long count();

	/**
	 * Consulta la cantidad de entidades persistentes determinadas a traves del
	 * parametro <b>"property"</b> en donde la <b>"property"</b> representa el
	 * nombre del atributo de la entidad que se desea filtrar y el
	 * <b>"value"</b> tiene el valor requerido a filtrar. En el caso que no se
	 * le pasare ningun parametro, debe devolver todas las entidades no
	 * eliminadas de manera logica.
	 * 
	 * @param property
	 *            : Propiedad a filtrar.
	 * @param value
	 *            : Valor a filtrar.
	 * @return Numero de Entidades.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Long count(String property, Object value);

	/**
	 * Consulta la cantidad de entidades persistentes determinadas a traves del
	 * parametro <code>T entity</code>. En el caso que no se le pasare ningun
	 * parametro, debe devolver todas las entidades no eliminadas de manera
	 * logica.
	 * 
	 * @param entity
	 *            : Filtro para realizar la consulta de control.
	 * @return Numero de elementos de la coleccion.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Long count(T entity);

	/**
	 * Devuelve todas las entidades persistidas propias del DAO que responden al
	 * filtro definido por el parametro <code>t</code>.
	 * 
	 * @param t
	 *            : filtros para la recuperacion de las entidades.
	 * @return Coleccion de entidades.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Collection<T> findAll(T t);

	/**
	 * Persiste una entidad en base de datos.
	 * 
	 * @param t
	 *            Entidad a persistir en base de datos.
	 * @return Entidad persistida.
	 */
	public T persist(T t);

	/**
	 * Metodo de persistencia de una coleccion de entidades
	 * 
	 * @param entities
	 *            a persistir.
	 * @return coleccion de entidades persistentes.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Collection<T> persistAll(Collection<T> entities);

	/**
	 * Elimina todas las instancias de la persistencia.
	 */
	public void deleteAll();

	/**
	 * Elimina todas las entidades de la coleccion de objetos definida como
	 * parametro.
	 * 
	 * @param entities
	 *            : Colleccion de objetos a ser eliminidos de persistencia.
	 */
	public void deleteAll(Collection<T> entities);

	/**
	 * Elimina todas las entidades que responden al objeto filtro definido como
	 * parametro.
	 * 
	 * @param exampleInstance
	 *            : Objeto filtro para la eliminacion de entidades.
	 */
	public void deleteAllBy(T exampleInstance);

	/**
	 * Elimina la entidad definida como parametro, efectuando la operacion tipo
	 * commit hacia la base de datos.
	 * 
	 * @param entity
	 *            a eliminar de base de datos.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public void delete(T entity);

	/**
	 * Elimina la entidad definida como parametro, efectuando la operacion tipo
	 * commit hacia la base de datos en el caso que el mismo fuere 'true' o sin
	 * esta operacion en el caso que el mismo fuera 'false'.
	 * 
	 * @param entity
	 *            : Entidad a eliminar de base de datos.
	 * @param processCommit
	 *            : <code>false</code> para evitar la operacion <b>
	 *            <i>commit</b></i> sobre base de datos.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public void delete(T entity, boolean processCommit);

	/**
	 * Elimina la entidad cuyo codigo es definido como parametro.
	 * 
	 * @param code
	 *            codigo de la entidad de persistencia a ser eliminada.
	 */
	public void deleteBy(Code code);

	/**
	 * Coleccion de entidades persistentes definidas por <code>property</code>
	 * siendo esta la determinacion del nombre de atributo por el que pretende
	 * filtrar la persistencia y por <code>value</code> el valor que requerido
	 * por la persistencia para ese atributo.
	 * 
	 * @param property
	 *            : Nombre del atributo para la consulta sobre persistencia.
	 * @param value
	 *            : Valor del atributo.
	 * @return Coleccion de objetos.
	 * @throws <code>GenericDAOException</code> : Envuelve y controla todos los
	 *         errores realizados en forma interna por la infraestructura de
	 *         bases de datos.
	 */
	public Collection<T> findAll(String property, Object value);

	/**
	 * Combinar o actualizar un detalle de persistencia en base de dato, siendo
	 * estos condicionales para el caso en que la entidad si estuviere
	 * previamente persistida como asi mismo si no lo estuviere. En el primer
	 * caso refrescara el valor de la entidad por el definido a traves del
	 * parametro, y para el caso que no estuviere persistida creara la misma y
	 * la dejara persistida.
	 * 
	 * @param entity
	 *            : Objeto conteniendo los valores a ser combinados.
	 * @return Entidad combinada.
	 */
	public T merge(T entity);

	/**
	 * Combinar o actualizar un conjunto de entidades aplicando el metodo
	 * "merge" sobre cada una de ellas. En el caso que la entidad estuviere
	 * previamente persistida refrescara su valor por el definido a traves del
	 * parametro, y para el caso que no estuviere persistida creara la misma y
	 * la dejara persistida.
	 * 
	 * @param entities
	 *            : Entidades a ser combinadas.
	 * @return Entidades con los valores combinados.
	 */
	public Collection<T> mergeAll(Collection<T> entities);

	/**
	 * Se actualiza el valor de una determinada entidad pudiendo
	 * refrescar el valor a traves de los valores seteados por el
	 * usuario.
	 * 
	 * @param entity
	 */
	public void update(T entity);

	/**
	 * Se actualiza el valor de determinadas entidades pudiendo
	 * refrescar el valor a traves de los valores seteados por el
	 * usuario.
	 * 
	 * @param entities
	 */
	public void updateAll(Collection<T> entities);

	/**
	 * Genera un consulta que puede devolver el conjunto de entidades en base a
	 * la estructura de consulta creada por la implementacion de
	 * {@link QueryBuilder} que permite el realizar consultas mas complejas.
	 * 
	 * @param queryBuilder
	 *            : Esturcutura de consulta construida.
	 * @return Coleccion de entidades de la clase persitente.
	 */
	public Collection<T> findAllByQueryBuilder(QueryBuilder queryBuilder);

	/**
	 * Genera un consulta que puede devolver un unico elemento en base a la
	 * estructura de consulta creada por la implementacion de
	 * {@link QueryBuilder} que permite el realizar consultas mas complejas.
	 * 
	 * @param queryBuilder
	 *            : Esturcutura de consulta construida.
	 * @return Entidad de la clase persitente significada por la consulta.
	 * @throws GenericDAOException
	 *             En caso que la consulta no devolviere el elemento unico y no
	 *             nulo o bien este fuere nulo.
	 */
	public T findUniqueByQueryBuilder(QueryBuilder queryBuilder);

	/**
	 * Genera un consulta que puede devolver un unico elemento o nulo en base a
	 * la estructura de consulta creada por la implementacion de
	 * {@link QueryBuilder} que permite el realizar consultas mas complejas.
	 * 
	 * @param queryBuilder
	 *            : Esturcutura de consulta construida.
	 * @return Entidad de la clase persitente significada por la consulta, o
	 *         nulo si no hubiere resultado.
	 * @throws GenericDAOException
	 *             En caso que la consulta devolviere mas de un elemento.
	 */
	public T findUniqueOrNullByQueryBuilder(QueryBuilder queryBuilder);

}
