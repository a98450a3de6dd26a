import { Aspects, CfnResource, IAspect, IConstruct } from '@aws-cdk/core';

/**
 * 在IAspect中构造资源名称时会用到的构造名称算法。
 */
export interface IRenameOperation {
  /**
   * the algorithm to construct resource names.
   */
  rename(resourceName: string, resourceType: string): string;
}

/**
 * 配置IAspect构造资源名称的方式。
 */
export interface RenameProps {
  /**
   * List of resource types to exclude from resource name construction.
   */
  readonly excludeResourceTypes?: string[];
  /**
   * List of resource types to include for resource name construction.
   */
  readonly includeResourceTypes?: string[];
  /**
   * Map of irregular resource names: "resId": "resName"
   */
  readonly irregularResourceNames?: { [key: string]: string };
  /**
   * 只给用户自定义名称的资源配置名称
   */
  readonly userCustomNameOnly?: boolean;
}

/**
 * Aspect that renames the resources of a stack using a user supplied IRenameOperation.
 */
export class StackResourceRenamer implements IAspect {
  /**
   * Renames the resources of the given stack.
   */
  public static rename(stack: IConstruct, renameOper: IRenameOperation, props?: RenameProps): void {
    Aspects.of(stack).add(new StackResourceRenamer(renameOper, props));
  }

  private readonly props: RenameProps;

  /**
   * Create Resource Renamer.
   * 创建Resource Renamer。
   * @param renameOper User define rename algorithm interface.
   * 用户定制资源构建名称算法
   * @param props Options of the renamer.
   */
  constructor(private readonly renameOper: IRenameOperation, props?: RenameProps) {
    this.props = props ?? {};
  }

  /**
   * Required method for every aspect.
   */
  public visit(node: IConstruct): void {
    if (!CfnResource.isCfnResource(node)) {
      return;
    }
    const typeName = node.cfnResourceType.split('::').pop()!;
    if (this.props.includeResourceTypes && !this.props.includeResourceTypes.includes(typeName)) {
      return;
    }
    if (this.props.excludeResourceTypes?.includes(typeName)) {
      return;
    }
    this.renameResource(node, typeName);
  }

  /**
   * Checks whether the given resource is a rename target.
   */
  protected isTarget(resName: any): boolean {
    return resName !== undefined || !this.props.userCustomNameOnly;
  }

  /**
   * Renames the given resource node.
   */
  protected renameResource(node: IConstruct, resTypeName: string): void {
    const resource = node as CfnResource;
    const nameProperty = this.props.irregularResourceNames?.[resTypeName] ?? `${resTypeName}Name`;
    // cfnProperties is protected: an L1 class lists all of its properties there, a plain
    // CfnResource the ones it was given.
    const properties: { [key: string]: any } = (resource as any).cfnProperties;
    const key = Object.keys(properties).find(k => k.toLowerCase() === nameProperty.toLowerCase());
    if (key === undefined) {
      return;
    }
    // An L2 construct holds an unset name as a token that resolves to undefined.
    const resName = resource.stack.resolve(properties[key]) === undefined ? undefined : properties[key];
    if (!this.isTarget(resName)) {
      return;
    }
    const id = node.node.id;
    const scope = node.node.scope;
    const idName = (id === 'Resource' || id === 'Default') && scope ? scope.node.id : id;
    resource.addPropertyOverride(nameProperty, this.renameOper.rename(resName ?? idName, resTypeName));
  }
}
