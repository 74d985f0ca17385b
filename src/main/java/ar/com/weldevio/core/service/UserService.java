package ar.com.weldevio.core.service;

import ar.com.weldevio.core.bean.impl.User;

/**
 * Declara todas las operaciones necesarias para que el sistema pueda
 * administrar los usuarios que logran acceder a la aplicacion.
 *
 */
public interface UserService<T extends User> {

	/**
	 * Busca un usuario unico por su nombre unico.
	 *
	 * @param userName Nombre de usuario a buscar.
	 * @return Usuario unico buscado.
	 */
	public T findUniqueByName(String userName);

	/**
	 * Crea un nuevo usuario en el sistema.
	 *
	 * @param user Usuario a persistir.
	 * @return Usuario persistido.
	 */
	public T createUser(T user);

	/**
	 * Genera un nuevo password para el usuario al cual se le rastreo el email.
	 * De esta forma el usuario puede volver a acceder al sistema con su email
	 * de registracion para acceso.
	 *
	 * @param email Email a buscar y enviarle los datos de acceso a la aplicacion.
	 * @return Usuario encontrado de acuerdo al email.
	 */
	public T forgetPassword(String email);

	/**
	 * Dehabilita a un usuario del sistema, no realizando una baja fisica del usuario.
	 * Solo se lo marca como deshabilitado, y en la proxima vez que acceda no lo lograra
	 * porque estara dehabilitado.
	 *
	 * @param user Usuario a desabilitar.
	 * @return Usuario dehabilitado.
	 */
	public T unactivateUser(T user);

	/**
	 * Activa el usuario al cual se le proporciona el codigo de activacion. Una vez que se activa
	 * el usuario se debe resetear el password hasta que el usuario finalmente ingrese una nueva
	 * clave para acceder al sitio.
	 *
	 * @param activationCode Codigo de activacion del usuario.
	 * @return Usuario activado en el sistema.
	 */
	public T activateUser(String activationCode);

	/**
	 * Resetea el password del usuario al cual se le proporciona el token del usuario. Esto es usado
	 * para cuando el usuario pierde la clave y necesita que el sistema se la resetee a traves de consultar
	 * su mail que esta registrado en el sistema.
	 *
	 * @param user Instancia de usuario a modificar su clave.
	 * @return Usuario con el password reseteado.
	 */
	public T resetPassword(T user);

	/**
	 * Realiza el login del usuario con las credenciales proporcionadas.
	 * <p/>
	 * Esta operacion varia de acuerdo a la implementacion que se use ya que puede ser propia o la brindada
	 * por Spring. En cualquiera de los casos lo que debe realizar esta operacion es logear el usuario al sistema
	 * con las credenciales proporcionadas.
	 *
	 * @param userName Nombre del usuario a logear.
	 * @param password Password para autenticar usuario.
	 * @return Usuario logueado en el sistema,
	 */
	public T login(String userName, String password);

	/**
	 * Realiza la salida del sistema de una determinada instancia
	 * de usuario.
	 *
	 * @param user Usuario a salir del sistema.
	 */
	public void logout(T user);

	/**
	 * Realiza un cambio de contrasenia de un usuario.
	 *
	 * @param user        Usuario a realizar el cambio de contrasenia.
	 * @param oldPassword Antigua contrasenia del usuario.
	 * @param newPassword Nueva contrasenia del usuario.
	 * @return Usuario con la nueva contrasenia.
	 */
	public T changePassword(T user, String oldPassword, String newPassword);
}
